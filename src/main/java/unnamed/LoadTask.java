/*
 * Applies the outcome of a channel load to a LiveTvPage on run, and ignores it if a newer load has
 * started since.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class LoadTask implements Runnable {
    /**
     * Compared with the page's requestCounter when the task runs; only the matching, most recent
     * request may change the page.
     */
    public final int generation;
    public final LiveTvPage owner;
    public final Object result;            // List on success, Failure on error
    public final Category request;
    public final boolean notifyOnLoad;

    public LoadTask(int generation, LiveTvPage owner, Serializable result, Category request,
             boolean notifyOnLoad) {
        this.generation = generation;
        this.owner = owner;
        this.result = result;
        this.request = request;
        this.notifyOnLoad = notifyOnLoad;
    }

    @Override
    public final void run() {
        LiveTvPage mainActivity = this.owner;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Category category = this.request;
        Intrinsics.checkNotNullParameter(category, "$g");
        // A stale result does nothing at all: with generation 3 and a counter of 4, neither the
        // channels nor the status text change.
        if (generation == mainActivity.requestCounter) {
            Object obj = this.result;
            // On success the list replaces allChannels, the filter is reapplied and the pending
            // scroll is done, in that order, so filtering sees the new list before scrolling.
            if (!(obj instanceof Failure)) {
                mainActivity.allChannels = (List) obj;
                mainActivity.applyChannelFilter();
                mainActivity.scrollToPendingChannel();
                if (this.notifyOnLoad) {
                    // Posted to the channel list rather than run inline, so it runs after the list
                    // has processed the update.
                    LiveTvTask pageTask = new LiveTvTask(mainActivity, 3);
                    mainActivity.channelList.post(pageTask);
                }
            }
            // A failure leaves the previous channels in place and only reports the category name
            // in the status text.
            if (ResultUnwrapper.exceptionOrNull(obj) != null) {
                mainActivity.statusText.setText("Failed to load " + category.name);
            }
        }
    }
}
