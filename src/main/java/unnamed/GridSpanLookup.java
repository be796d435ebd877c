package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/** The Movies / TV Shows grid's spans: the header (position 0) takes the whole row, each poster one column. */
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final CategoryScreen screen;

    public GridSpanLookup(CategoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? screen.spanCount : 1;
    }
}
