/*
 * Runnable that delivers one load-error callback carrying the stored load info, load data,
 * exception and cancel flag, with type choosing the receiver. Type 0 reads the window index and
 * period id from a ListenerEntry and calls the LoadEventListener held in target. Any other type
 * sends the error to the tracker of the PlayerHolder inside a Binding and takes the index and id
 * from a Pair.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object owner;
    public final Object target;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final IOException error;
    public final boolean wasCanceled;

    public DispatchTask(Object owner, Object target, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                ListenerEntry listenerEntry = (ListenerEntry) this.owner;
                ((LoadEventListener) this.target).onLoadError(listenerEntry.windowIndex, (MediaPeriodId) listenerEntry.mediaPeriodId, this.loadInfo, this.loadData, this.error, this.wasCanceled);
                break;
            default:
                SelectionTracker selectionTracker = ((PlayerHolder) ((Binding) this.owner).holder).tracker;
                Pair pair = (Pair) this.target;
                selectionTracker.onLoadError((Integer) pair.first, (MediaPeriodId) pair.second, this.loadInfo, this.loadData, this.error, this.wasCanceled);
                break;
        }

    }
}
