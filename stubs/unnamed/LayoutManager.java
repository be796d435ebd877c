package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** List-widget piece: a layout manager's view of the list it lays out (children, size, padding). */
public class LayoutManager {
    public ViewGroup list;
    // Width and height of the list, as last measured.
    public int n;
    public int o;

    public static int getPosition(View view) {
        return ((SizeLayoutParams) view.getLayoutParams()).viewHolder.position;
    }

    public final View u(int index) {
        return list != null ? list.getChildAt(index) : null;
    }

    public final int A() {
        return list != null ? list.getPaddingLeft() : 0;
    }

    public final int B() {
        return list != null ? list.getPaddingRight() : 0;
    }

    public final int C() {
        return list != null ? list.getPaddingTop() : 0;
    }

    public final int z() {
        return list != null ? list.getPaddingBottom() : 0;
    }
}
