/*
 * A Runnable posted for a RecyclerView that does one of two jobs, chosen by kind. Kind 0 checks
 * the view's C flag and layout state, then requests a layout, sets E, or calls m(), depending on A
 * and F. Any other kind drains the pending lists of the view's QueuedItemAnimator. Removals fade
 * to alpha 0 at once, moves and changes wait for the removals to finish, and additions wait for
 * the removals plus the longer of the move and change durations. Each non-empty list is copied
 * into a batch, recorded in the animator's matching list and handed to a BatchAnimationRunner with
 * mode 0, 1 or 2.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class ItemAnimationRunner implements Runnable {

    /**
     * 0 selects the layout branch; any other value selects the pending-animation branch.
     */
    public final int kind;

    public final RecyclerView view;

    public ItemAnimationRunner(RecyclerView recyclerView, int i) {
        this.kind = i;
        this.view = recyclerView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RecyclerView recyclerView = this.view;
        switch (i) {
            case 0:
                // Nothing is done unless C is set and no layout is already requested; then A is
                // checked first and F second.
                if (recyclerView.C && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.A) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.F) {
                        recyclerView.E = true;
                        return;
                    } else {
                        recyclerView.m();
                        return;
                    }
                }
                return;
            default:
                // With no animator, the branch only clears t0 at the end.
                ItemAnimatorBase animatorBase = recyclerView.T;
                if (animatorBase != null) {
                    // The cast requires the installed animator to be a QueuedItemAnimator.
                    QueuedItemAnimator itemAnimator = (QueuedItemAnimator) animatorBase;
                    ArrayList removals = itemAnimator.pendingRemovals;
                    boolean hasRemovals = !removals.isEmpty();
                    ArrayList moves = itemAnimator.pendingMoves;
                    boolean hasMoves = !moves.isEmpty();
                    ArrayList changes = itemAnimator.pendingChanges;
                    boolean hasChanges = !changes.isEmpty();
                    ArrayList additions = itemAnimator.pendingAdditions;
                    boolean hasAdditions = !additions.isEmpty();
                    if (hasRemovals || hasMoves || hasAdditions || hasChanges) {
                        Iterator iterator = removals.iterator();
                        long removeDuration;
                        // removeDuration is read before the exit test, so it holds the animator's
                        // value even when there are no removals; the later delays use it.
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            removeDuration = itemAnimator.removeDuration;
                            if (!hasNext) {
                                break;
                            }
                            ItemViewHolder holder = (ItemViewHolder) iterator.next();
                            View itemView = holder.itemView;
                            ViewPropertyAnimator animator = itemView.animate();
                            // Each holder is recorded in removeAnimations before its fade starts;
                            // the listener receives the holder, animator and view.
                            itemAnimator.removeAnimations.add(holder);
                            animator.setDuration(removeDuration).alpha(0.0f)
                                    .setListener(new RemoveAnimationListener(itemAnimator, holder, animator, itemView)).start();
                        }
                        // Each pending list is cleared once copied or started, so a later run does
                        // not animate the same holders twice.
                        removals.clear();
                        if (hasMoves) {
                            // The batch is a separate copy, so the pending list can be cleared
                            // while the runner keeps its items.
                            ArrayList batch = new ArrayList<>();
                            batch.addAll(moves);
                            itemAnimator.movesList.add(batch);
                            moves.clear();
                            BatchAnimationRunner runner = new BatchAnimationRunner(itemAnimator, batch, 0);
                            // Moves start after removeDuration when removals were started, posted
                            // on the first moved item's view; otherwise they start now.
                            // batch.get(0) exists because hasMoves is true.
                            if (hasRemovals) {
                                View firstView = ((PendingMove) batch.get(0)).holder.itemView;
                                WeakHashMap animatorMap = ViewAnimations.animatorMap;
                                firstView.postOnAnimationDelayed(runner, removeDuration);
                            } else {
                                runner.run();
                            }
                        }
                        if (hasChanges) {
                            ArrayList batch = new ArrayList<>();
                            batch.addAll(changes);
                            itemAnimator.changesList.add(batch);
                            changes.clear();
                            BatchAnimationRunner runner = new BatchAnimationRunner(itemAnimator, batch, 1);
                            // Changes use the same rule as moves: they wait for removals only.
                            if (hasRemovals) {
                                View firstView = ((PendingChange) batch.get(0)).holder.itemView;
                                WeakHashMap animatorMap = ViewAnimations.animatorMap;
                                firstView.postOnAnimationDelayed(runner, removeDuration);
                            } else {
                                runner.run();
                            }
                        }
                        if (hasAdditions) {
                            ArrayList batch = new ArrayList<>();
                            batch.addAll(additions);
                            itemAnimator.additionsList.add(batch);
                            additions.clear();
                            BatchAnimationRunner runner = new BatchAnimationRunner(itemAnimator, batch, 2);
                            if (!hasRemovals && !hasMoves && !hasChanges) {
                                runner.run();
                            } else {
                                // Example: with removeDuration 120, moveDuration 250 and no
                                // changes, additions start after 120 + 250 = 370 ms; with no
                                // removals and changeDuration 200, after 200 ms.
                                long removalDelay = !hasRemovals ? 0L : removeDuration;
                                long totalDelay = Math.max(hasMoves ? itemAnimator.moveDuration : 0L,
                                        hasChanges ? itemAnimator.changeDuration : 0L) + removalDelay;
                                View firstView = ((ItemViewHolder) batch.get(0)).itemView;
                                WeakHashMap animatorMap = ViewAnimations.animatorMap;
                                firstView.postOnAnimationDelayed(runner, totalDelay);
                            }
                        }
                    }
                }
                // t0 is cleared at the end of this branch whether or not anything was animated.
                recyclerView.t0 = false;
                return;
        }
    }
}
