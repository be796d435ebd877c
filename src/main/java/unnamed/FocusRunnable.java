/*
 * Performs a deferred focus move onto one row of a LiveTvPage channel list, with the behaviour
 * picked by mode when run. Mode 1 and any mode other than 0 to 2 focus the row at position
 * whenever its view holder exists. Mode 0 does the same only when the list does not already hold
 * focus. Mode 2 also leaves a focused list alone, and if the row is missing or refuses focus it
 * falls back to focusChannelList.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusRunnable implements Runnable {

    public final int position;
    public final LiveTvPage owner;
    public final int mode;
    // UI toolkit piece (DeferredResultTask kind 0): the view inside which a deferred focus move happens.
    public View host;

    public FocusRunnable(LiveTvPage owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        View selectedView;
        View defaultView;
        View focusView;
        View candidateView;
        switch (mode) {
            case 0:
                LiveTvPage page = owner;
                Intrinsics.checkNotNullParameter(page, "this$0");
                RecyclerView recyclerView = page.channelList;
                // A list that already holds focus is left as it is, so the focused row is not
                // moved.
                if (!recyclerView.hasFocus()) {
                    // findViewHolderForAdapterPosition returns null for rows not currently laid
                    // out, so a position off screen leaves focus unchanged.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder == null || (focusView = holder.itemView) == null) {
                        return;
                    }
                    focusView.requestFocus();
                    return;
                }
                return;
            case 1:
                LiveTvPage selectPage = owner;
                Intrinsics.checkNotNullParameter(selectPage, "this$0");
                RecyclerView.ViewHolder selectHolder = selectPage.channelList.findViewHolderForAdapterPosition(position);
                if (selectHolder == null || (selectedView = selectHolder.itemView) == null) {
                    return;
                }
                selectedView.requestFocus();
                return;
            case 2:
                LiveTvPage fallbackPage = owner;
                Intrinsics.checkNotNullParameter(fallbackPage, "this$0");
                RecyclerView fallbackList = fallbackPage.channelList;
                if (fallbackList.hasFocus()) {
                    return;
                }
                RecyclerView.ViewHolder fallbackHolder = fallbackList.findViewHolderForAdapterPosition(position);
                // A refused requestFocus counts the same as a missing row and leads to the
                // fallback.
                if ((fallbackHolder == null || (candidateView = fallbackHolder.itemView) == null) ? false : candidateView.requestFocus()) {
                    return;
                }
                fallbackPage.focusChannelList();
                return;
            default:
                LiveTvPage defaultPage = owner;
                Intrinsics.checkNotNullParameter(defaultPage, "this$0");
                RecyclerView.ViewHolder defaultHolder = defaultPage.channelList.findViewHolderForAdapterPosition(position);
                if (defaultHolder == null || (defaultView = defaultHolder.itemView) == null) {
                    return;
                }
                defaultView.requestFocus();
                return;
        }
    }

    /** UI toolkit piece: moves the focus from oldFocus to view, while oldFocus still holds it inside host. */
    public static void transferFocus(View host, View view, View oldFocus) {
        // Focus moves only while oldFocus still holds it inside host; a null host or a focus that
        // has already moved elsewhere does nothing.
        if (host != null && host.findFocus() == oldFocus) {
            view.requestFocus();
        }
    }
}
