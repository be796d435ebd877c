package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** List-widget piece: the item animator's change bookkeeping that ItemAnimatorListener reports to. */
public class sc extends DefaultItemAnimator {
    // Holders whose change animation is running.
    public final ArrayList<RecyclerView.ViewHolder> r = new ArrayList<>();

    public final void d(RecyclerView.ViewHolder holder) {
        dispatchAnimationFinished(holder);
    }

    public final void j() {
        if (r.isEmpty() && !isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
