/*
 * Runnable that forwards one stored event to the SelectionTracker of the owner's PlayerHolder.
 * kind picks the callback: 0 is onPrimary, 1 is onSecondary, and any other value is onFallback.
 * Each receives the pair's Integer and MediaPeriodId plus the LoadInfo and LoadData given at
 * construction.
 */
package unnamed;

import android.util.Pair;

public final class PairDispatcher implements Runnable {
    public final Pair argsPair;
    public final Binding owner;
    public final LoadInfo result;
    public final LoadData session;
    public final int kind;

    public PairDispatcher(Binding binding, Pair pair, LoadInfo sessionRef, LoadData sessionRef2, int i) {
        this.kind = i;
        this.owner = binding;
        this.argsPair = pair;
        this.result = sessionRef;
        this.session = sessionRef2;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                // The tracker is looked up when run executes, not when the dispatcher is built,
                // and holder must be a PlayerHolder or the cast throws.
                SelectionTracker selectionTracker = ((PlayerHolder) this.owner.holder).tracker;
                Pair pair = this.argsPair;
                selectionTracker.onPrimary((Integer) pair.first, (MediaPeriodId) pair.second, this.result, this.session);
                return;
            case 1:
                SelectionTracker selectionTracker2 = ((PlayerHolder) this.owner.holder).tracker;
                Pair pair2 = this.argsPair;
                selectionTracker2.onSecondary((Integer) pair2.first, (MediaPeriodId) pair2.second, this.result, this.session);
                return;
            default:
                SelectionTracker selectionTracker3 = ((PlayerHolder) this.owner.holder).tracker;
                Pair pair3 = this.argsPair;
                selectionTracker3.onFallback((Integer) pair3.first, (MediaPeriodId) pair3.second, this.result, this.session);
                return;
        }
    }
}
