package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListAdapter;

/** UI toolkit piece: the list of a menu popup; it tells its hover listener which menu item the pointer is over. */
public final class HoverView extends PopupView {
    public HoverListener hoverListener;
    public HoverEvent hoveredItem;

    public HoverView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }

    public void setHoverListener(HoverListener listener) {
        this.hoverListener = listener;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        ListAdapter adapter = getAdapter();
        // This stub gives no hover calls when the adapter is wrapped with list headers; the
        // toolkit's menu list unwraps such an adapter and subtracts the header count from the
        // position.
        if (this.hoverListener != null && adapter instanceof MenuItemDispatcher) {
            HoverEvent item = null;
            if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                if (position != INVALID_POSITION) {
                    item = (HoverEvent) adapter.getItem(position);
                }
            }
            HoverEvent previous = this.hoveredItem;
            if (item != previous) {
                PointerEvent menu = ((MenuItemDispatcher) adapter).menu;
                if (previous != null) {
                    this.hoverListener.onExit(menu, previous);
                }
                this.hoveredItem = item;
                if (item != null) {
                    this.hoverListener.onEnter(menu, item);
                }
            }
        }
        return super.onHoverEvent(event);
    }
}
