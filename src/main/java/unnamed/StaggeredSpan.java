/*
 * Holds the child views of one span of a StaggeredGridLayoutManager in layout order, with cached
 * start and end lines. Integer.MIN_VALUE marks a line as not measured. getStartLine and getEndLine
 * measure the first or last view through the manager's r on demand, and clear resets the list,
 * both caches and deletedSize. The search methods walk the list forward or backward depending on
 * the manager's w.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class StaggeredSpan {

    public final StaggeredGridLayoutManager layoutManager;

    public final ArrayList views;

    public int cachedStart;

    public int cachedEnd;

    public int deletedSize;

    public final int spanIndex;

    public StaggeredSpan(StaggeredGridLayoutManager lm, int i) {

        this.layoutManager = lm;
        this.views = new java.util.ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
        this.spanIndex = i;
    }

    public final void updateCachedEnd() {
        StaggeredGridLayoutManager layoutManager = this.layoutManager;
        // Needs a non-empty list, since get(-1) throws; getEndLine checks the size before calling.
        View view = (View) views.get(views.size() - 1);

        StaggeredLayoutParams lp = (StaggeredLayoutParams) view.getLayoutParams();
    

        cachedEnd = layoutManager.r.b(view);
        lp.getClass();
    }

    public final void clear() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
    }

    public final int findLastVisiblePosition() {

        // With w set, the last visible position is sought from the end of the list backward,
        // otherwise from the start; findFirstVisiblePosition uses the opposite directions.
        if (this.layoutManager.w) {      
            return this.findVisiblePosition(views.size() - 1, -1);
        } else {       
           return this.findVisiblePosition(0, views.size());
        }
    }
   
    public final int findFirstVisiblePosition() {
        if (this.layoutManager.w) {         
            return this.findVisiblePosition(0, views.size());
        } else {
        return this.findVisiblePosition(views.size() - 1, -1);
        }
    }

    /**
     * Returns the position of the first view in the scan that overlaps the padded range yet
     * reaches past one of its edges, or -1 if there is none. With a range of 0 to 1000, a view at
     * 100 to 300 lies wholly inside and is skipped, while one at 900 to 1200 is returned.
     */
    public final int findVisiblePosition(int fromIndex, int toIndex) {

        StaggeredGridLayoutManager layoutManager = this.layoutManager;

        int startAfterPadding = layoutManager.r.k();
        int endAfterPadding = (layoutManager.r.g());
        
        int step;
        int result = -1;

        // Equal indices mean the loop body never runs, so the result is -1.
        if (toIndex > fromIndex) {
            step = 1;
        } else {
        step = -1;
        }

        while (fromIndex != toIndex) {

            View child = (View) views.get(fromIndex);

            int decoratedStart = layoutManager.r.e(child);
            int decoratedEnd = layoutManager.r.b(child);

            boolean boolStart = decoratedStart <= endAfterPadding;
            boolean boolEnd = decoratedEnd >= startAfterPadding;

            if (boolStart && boolEnd) {
                if (decoratedStart < startAfterPadding || decoratedEnd > endAfterPadding) {
                    result = LayoutManager.getPosition(child);
                    break;
                }
            } 
            
            fromIndex += step;
        }

        return result;
    }

    /**
     * With no cached value and no views, def is returned and nothing is cached; otherwise the last
     * view is measured once and the value is reused until reset.
     */
    public final int getEndLine(int def) {
            int endLine = this.cachedEnd;
            
            if (endLine != Integer.MIN_VALUE) {
                return endLine;
            } else if (views.size() == 0) {
                return def;
            } else {
                updateCachedEnd();
                return cachedEnd;
            }
    }

    /**
     * For direction -1 the scan runs from the first view, otherwise from the last. It stops on
     * reaching position or at the first view without focusables, and returns the last focusable
     * view passed, or null. Example: positions 3, 4 and 5, all focusable, direction -1, position
     * 5, w unset: the scan stops at 5 and returns the view at 4.
     */
    public final View findFocusableChild(int position, int direction) {
        View prev = null;
        ArrayList views = this.views;

        if (direction == -1) {
            int size = this.views.size();

            for(int i = 0; i < size; i++){
                View child = (View) views.get(i);
                StaggeredGridLayoutManager layoutManager = this.layoutManager;

                // w reverses which side of position counts as reached.
                if(layoutManager.w){
                    if(LayoutManager.getPosition(child) <= position){
                        break;
                    }
                } else {
                    if(LayoutManager.getPosition(child) >= position){
                        break;
                    }
                }
                    
                
                if(child.hasFocusable()){
                    prev = child;
                } else {
                    break;
                }
            }

            return prev;
        }

        for(int i = views.size() - 1; i >= 0; i--){

            View child = (View) views.get(i);
            StaggeredGridLayoutManager layoutManager = this.layoutManager;

            if(layoutManager.w){
                if(LayoutManager.getPosition(child) >= position){
                    break;
                }
            } else {
                if(LayoutManager.getPosition(child) <= position){
                    break;
                }
            }
                
            if(child.hasFocusable()){
                prev = child;
            } else {
                break;
            }
        }
        return prev;
    }

    public final int getStartLine(int def) {
      int startLine = this.cachedStart;

     if (startLine != Integer.MIN_VALUE) {
            return startLine;
        } else if (views.size() == 0) {
            return def;
        } else {
            View child = (View) views.get(0);
            StaggeredLayoutParams lp = (StaggeredLayoutParams) child.getLayoutParams();

            // Mirrors getEndLine but measures the first view with r.e directly.
            cachedStart = layoutManager.r.e(child);
            lp.getClass();
            return cachedStart;
         }
    }
}
