/*
 * Fetches the short program guide for one channel and hands the list back to PlayerActivity
 * through its main handler. run posts a ChannelsLoaded carrying, unchanged, the requestId and page
 * it was built with, and a failed fetch is turned into an empty list.
 */
package unnamed;

import com.dorrorio.lite.ui.PlayerActivity;

import java.util.List;

public final class ChannelLoader implements Runnable {
    public final PlayerActivity activity;
    public final Credentials c;
    public final ChannelItem ch;
    public final int requestId;
    public final int page;

    public ChannelLoader(PlayerActivity playerActivity, Credentials credentials, ChannelItem channelItem, int i, int i2) {
        this.activity = playerActivity;
        this.c = credentials;
        this.ch = channelItem;
        this.requestId = i;
        this.page = i2;
    }

    public final void run() {
        Object result;
        PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        Credentials credentials = this.c;
        Intrinsics.checkNotNullParameter(credentials, "$c");
        ChannelItem channelItem = this.ch;
        Intrinsics.checkNotNullParameter(channelItem, "$ch");
        try {
            result = DorrorioTools.getShortEpg(credentials, channelItem.id, channelItem.epgChannelId, channelItem.name);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        // Every Throwable is caught and its Failure is replaced by EmptyList, so the receiver
        // cannot tell a failed fetch from a channel with no entries.
        if (result instanceof Failure) {
            result = EmptyList.INSTANCE;
        }
        playerActivity.mainHandler.post(new ChannelsLoaded(playerActivity, this.requestId, this.page, (List) result));
    }
}
