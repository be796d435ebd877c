package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** List-widget piece: the bundled item animator's change bookkeeping that ItemAnimatorListener reports to, over the real DefaultItemAnimator. */
public class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    // Holders whose change animation is running.
    public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    public final void dispatchChangeFinished(RecyclerView.ViewHolder holder) {
        dispatchAnimationFinished(holder);
    }

    public final void dispatchFinishedWhenDone() {
        if (changeAnimations.isEmpty() && !isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
