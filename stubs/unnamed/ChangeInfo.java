package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** List-widget piece: one pending change animation, from the old holder to the new one. */
public final class ChangeInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
}
