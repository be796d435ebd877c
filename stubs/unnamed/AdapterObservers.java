package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

/** List-widget piece: the observers of an adapter, told when a range of its rows changed. */
public final class AdapterObservers extends Observable<RecyclerView.AdapterDataObserver> {
    public void notifyRange(int start, int count) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeChanged(start, count, null);
        }
    }
}
