/*
 * Cursor for placing item views one at a time: nextPosition is the adapter position to place next
 * and itemDirection is the step between positions. When scrapList is set, views come only from it
 * and nextPosition jumps to the nearest remaining scrap view; otherwise each call fetches from the
 * recycler and steps by itemDirection.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LayoutState {
    public boolean isPreLayout = false;
    public int currentOffset;
    public int scrollingOffset;
    public int nextPosition;
    public int itemDirection;
    public int layoutDirection;
    public int availableSpace;
    public int startOffset;
    public boolean hasScrapped;
    public List scrapList = null;
    public int extraSpace;
    public int itemCount;

    public LayoutState() {
    }

    /**
     * Sets nextPosition to the nearest non-removed scrap view other than view that lies at or
     * beyond nextPosition in itemDirection, or to -1 if there is none. Example: nextPosition 5
     * with direction 1 and scraps at 3, 7 and 9 gives distances -2, 2 and 4, so nextPosition
     * becomes 7; a distance of 0 stops the search at once.
     */
    public final void assignNextPosition(View view) {
        int size = this.scrapList.size();
        View closeTarget = null;
        int closeTargetDistance = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            View viewInQuestion = ((ViewHolder) this.scrapList.get(i)).itemView;
            SizeLayoutParams currentLayoutParams = (SizeLayoutParams) viewInQuestion.getLayoutParams();
            if (viewInQuestion != view && !currentLayoutParams.viewHolder.isRemoved()) {
                int distanceTo = (currentLayoutParams.viewHolder.getLayoutPosition() - nextPosition) * itemDirection;
                if (distanceTo >= 0 && distanceTo < closeTargetDistance) {
                    closeTarget = viewInQuestion;
                    if (distanceTo == 0) {
                        break;
                    } else {
                        closeTargetDistance = distanceTo;
                    }
                }
            }
        }

        this.nextPosition = closeTarget == null ? -1 : ((SizeLayoutParams) closeTarget.getLayoutParams()).viewHolder.getLayoutPosition();
    }

    // Gets the next view/position to layout
    public final View nextView(ViewRecycler recycler) {
        View result;
        int size;
        // Scrap mode returns only a view whose position equals nextPosition, and null if no view
        // matches.
        if (this.scrapList != null) { // Get a view via the scrap list
            size = this.scrapList.size();

            // iterate over the whole list
            for (int i = 0; i < size; i++) {
                result = ((ViewHolder) this.scrapList.get(i)).itemView;
                SizeLayoutParams layoutParams = (SizeLayoutParams) result.getLayoutParams();
                if (!layoutParams.viewHolder.isRemoved()
                        && this.nextPosition == layoutParams.viewHolder.getLayoutPosition()) {
                    assignNextPosition(result);
                    return result;
                }
            }
            return null;
        } else { // Grab view from the recycler
            // Fetches by position with Long.MAX_VALUE as the second argument, then advances
            // nextPosition by one step.
            View view = recycler.viewHolderFor(nextPosition, Long.MAX_VALUE).itemView;
            nextPosition += itemDirection;
            return view;
        }
    }
}
