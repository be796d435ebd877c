package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Set;

/**
 * The catch-up screen's steps. Kind 0 (posted when the screen shows) puts the focus on the first
 * channel row. Kind 1 (on the screen's thread) loads the live channels that have an archive,
 * without hidden or parental-blocked ones, and hands them (or the failure) to the UI thread.
 * Kind 2 (posted once a channel's programmes are in the list) puts the focus on the first one.
 */
public final class ReloadTask implements Runnable {
    public final CatchUpScreen screen;
    public final int kind;

    public ReloadTask(CatchUpScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                View first = screen.channelList.getChildAt(0);
                if (first != null) {
                    first.requestFocus();
                }
                return;
            }
            case 1: {
                Object result;
                try {
                    Set hidden = new HiddenIdStore(screen.activity).getHiddenIds();
                    ArrayList<ChannelItem> channels = new ArrayList<>();
                    for (ChannelItem channel : DorrorioTools.getLiveStreams(screen.credentials, null)) {
                        if (channel.archive > 0 && !hidden.contains(channel.id)
                                && !screen.channelRepository.isItemBlocked("live", channel.categoryId, channel.name, "")) {
                            channels.add(channel);
                        }
                    }
                    result = channels;
                } catch (Throwable error) {
                    result = new Failure(error);
                }
                screen.mainHandler.post(new MultiTaskRunnable(result, 4, screen));
                return;
            }
            case 2: {
                View first = screen.programmeList.getChildAt(0);
                if (first != null) {
                    first.requestFocus();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
