/*
 * List scroll listener that, on each onScroll callback, passes the list and its two stored views,
 * without the position counts, to DialogRef.syncScroll. Changes of scroll state trigger nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public final class ViewSyncScrollListener implements AbsListView.OnScrollListener {
    public final View secondView;
    public final View primaryView;

    public ViewSyncScrollListener(View primaryView, View secondView) {
        this.primaryView = primaryView;
        this.secondView = secondView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        DialogRef.syncScroll(view, this.primaryView, this.secondView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
