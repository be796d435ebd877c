package unnamed;

import android.view.View;

/** List-widget piece: holds the view of one list row. */
public abstract class ViewHolder {
    public final View itemView;
    // The adapter position the row was last bound at (-1 before that), and whether its item has been removed.
    public int position = -1;
    public boolean removed;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public final boolean isRemoved() {
        return removed;
    }

    public final int getLayoutPosition() {
        return position;
    }
}
