/*
 * Tracks where focus sits in MainActivity. When focus lands inside a RecyclerView, it stores that
 * list and the adapter position of the focused row. When focus lands elsewhere, it clears both.
 * When nothing holds focus, it posts a FocusRestoreTask to the content view.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.MainActivity;

public final class FocusTracker implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final MainActivity activity;

    public FocusTracker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        ViewParent parent;
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null new focus means no view holds focus. The restore is posted rather than run
        // directly, so it happens after the current focus change completes.
        if (newFocus == null) {
            View view = this$0.content;
            if (view != null) {
                view.post(new FocusRestoreTask(this$0, 0));
                return;
            } else {
                // content must be set before any focus change; otherwise this throws.
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
        }
        // Remember the nearest RecyclerView holding the focus and the focused child's position
        for (parent = newFocus.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View view2 = (View) parent;
            if (view2 instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view2;
                recyclerView.getClass();
                int position = recyclerView.getChildAdapterPosition(newFocus);
                // A position of -1 means the child has no adapter position, and the stored list
                // and index are then kept as they were rather than cleared.
                if (position != -1) {
                    this$0.recyclerView = recyclerView;
                    this$0.railFocusIndex = position;
                    return;
                }
                return;
            }
            // newFocus climbs along with the walk, so at a RecyclerView it is the direct child
            // whose adapter position is asked for.
            newFocus = (View) parent;
        }
        // Without a RecyclerView ancestor, both are cleared, with -1 marking that there is no
        // index.
        this$0.recyclerView = null;
        this$0.railFocusIndex = -1;
    }
}
