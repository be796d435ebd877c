package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** List-widget piece: one pending change animation, from the old holder (a) to the new one (b). */
public final class qc {
    public RecyclerView.ViewHolder a;
    public RecyclerView.ViewHolder b;
}
