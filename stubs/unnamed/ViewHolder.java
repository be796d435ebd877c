package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** List-widget piece: holds the view of one list row (the real list widget's row holder). */
public abstract class ViewHolder extends RecyclerView.ViewHolder {
    // The adapter position the row was last bound at (-1 before that), and whether its item has been removed.
    public int position = -1;
    public boolean removed;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public final boolean isRemoved() {
        return removed;
    }
}
