/*
 * Serves three unrelated uses through two Object fields whose types depend on the constructor. The
 * no-argument form stores SparseIntArray caches, which clearSpanCache uses. The ActivityRef form
 * keeps the root, whose context registers a SpanChangeReceiver held in state. The Context form
 * keeps the context and lazily builds a WrapperMap in owner to cache MenuItem wrappers. Each
 * method casts the fields to its own use's types, so it is valid only with the matching
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseIntArray;
import android.view.MenuItem;

public abstract class SpanLayoutBase {
    public Object state;
    public Object owner;

    public SpanLayoutBase() {
        this.state = new SparseIntArray();
        this.owner = new SparseIntArray();
    }

    public SpanLayoutBase(ActivityRef root) {
        this.owner = root;
    }

    public SpanLayoutBase(Context context) {
        this.state = context;
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getMaxSpanCount();

    public abstract int getSpanSize(int position);

    public abstract void refresh();

    public void unregister() {
        // The platform throws IllegalArgumentException for a receiver that isn't registered; it is
        // ignored here, and state is cleared either way.
        SpanChangeReceiver spanChangeReceiver = (SpanChangeReceiver) this.state;
        if (spanChangeReceiver != null) {
            try {
                ((ActivityRef) this.owner).context.unregisterReceiver(spanChangeReceiver);
            } catch (IllegalArgumentException unused) {
            }
            this.state = null;
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof BaseMenuItem) {
            BaseMenuItem baseMenuItem = (BaseMenuItem) menuItem;
            // The wrapper cache is created on first use, and each BaseMenuItem gets one
            // MenuItemWrapper that later calls reuse.
            if (((WrapperMap) this.owner) == null) {
                this.owner = new WrapperMap();
            }
            MenuItem wrapped = (MenuItem) ((WrapperMap) this.owner).getOrDefault(baseMenuItem, null);
            if (wrapped == null) {
                wrapped = new MenuItemWrapper((Context) this.state, baseMenuItem);
                ((WrapperMap) this.owner).put(baseMenuItem, wrapped);
            }
            return wrapped;
        }
        return menuItem;
    }

    /**
     * Returns the row index of the item at position count. A row closes when the running sum hits
     * maxSpanCount, or restarts with the overflowing item. With sizes 2, 2, 2, max 3 and count 2,
     * the result is 2.
     */
    public int getSpanGroupCount(int count, int maxSpanCount) {
        int spanCount = getSpanSize(count);
        int groupCount = 0;
        int spanSum = 0;
        for (int position = 0; position < count; position++) {
            int positionSpan = getSpanSize(position);
            spanSum += positionSpan;
            if (spanSum == maxSpanCount) {
                groupCount++;
                spanSum = 0;
            } else if (spanSum > maxSpanCount) {
                groupCount++;
                spanSum = positionSpan;
            }
        }
        return spanSum + spanCount > maxSpanCount ? groupCount + 1 : groupCount;
    }

    /**
     * Returns the item's starting column within its row, or 0 when it fills a row or doesn't fit
     * after the running sum. Sizes 1, 1, 1 with max 3 give 2 for index 2; sizes 2, 2 give 0 for
     * index 1.
     */
    public int getSpanIndex(int spanIndex, int maxSpanCount) {
        int spanCount = getSpanSize(spanIndex);
        if (spanCount == maxSpanCount) {
            return 0;
        }
        int result = 0;
        int spanSum = 0;
        for (int position = 0; position < spanIndex; position++) {
            int positionSpan = getSpanSize(position);
            spanSum += positionSpan;
            if (spanSum == maxSpanCount) {
                spanSum = 0;
            } else if (spanSum > maxSpanCount) {
                spanSum = positionSpan;
            }
        }
        if (spanCount + spanSum <= maxSpanCount) {
            result = spanSum;
        }
        return result;
    }

    public void clearSpanCache() {
        ((SparseIntArray) this.state).clear();
    }

    public void register() {
        // Starting from an unregistered state means two register calls leave a single
        // registration; a filter with no actions leaves nothing registered.
        unregister();
        IntentFilter intentFilter = createIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        if (((SpanChangeReceiver) this.state) == null) {
            this.state = new SpanChangeReceiver(0, this);
        }
        ((ActivityRef) this.owner).context.registerReceiver((SpanChangeReceiver) this.state, intentFilter);
    }
}
