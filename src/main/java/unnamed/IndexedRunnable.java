package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.PlayerActivity;

import java.util.Collections;
import java.util.List;

/** A deferred step of a screen, chosen by kind; the owner must be of the kind's type. 10: Live TV's clock tick; 0-8: the full-screen player's. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public IndexedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The full-screen player's steps: 0 and 7 refresh the record button, 1 plays the stream again (a reconnect), 2
     * counts a stall and reconnects, 3 hides the info text, 4 the VOD overlay, 5 the info bar, 6 loads the channels
     * of the side panel's group, 8 restyles the side panel's rows once laid out.
     */
    public IndexedRunnable(PlayerActivity activity, int kind) {
        this(kind, activity);
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((LiveTvPage) owner).update();
                return;
            case 0:
            case 7:
                ((PlayerActivity) owner).updateRecordIcon();
                return;
            case 1:
                replay((PlayerActivity) owner);
                return;
            case 2: {
                PlayerActivity activity = (PlayerActivity) owner;
                activity.setStallCount(activity.getStallCount() + 1);
                activity.scheduleReconnect();
                return;
            }
            case 3:
                ((PlayerActivity) owner).info.setVisibility(View.GONE);
                return;
            case 4:
                ((PlayerActivity) owner).overlay.setVisibility(View.GONE);
                return;
            case 5:
                ((PlayerActivity) owner).hideControls();
                return;
            case 6:
                loadGroupChannels((PlayerActivity) owner);
                return;
            case 8: {
                PlayerActivity activity = (PlayerActivity) owner;
                activity.styleVisibleRows(activity.getGroupList(), true);
                activity.styleVisibleRows(activity.getChannelList(), false);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /** Plays the current stream again, keeping the retry count: VOD from where it was, live on the alternate form when asked. */
    private static void replay(PlayerActivity activity) {
        ExoPlayerHandle player = activity.getPlayer();
        if (player == null) {
            return;
        }
        String url = activity.getStreamUrl();
        long resumeAt = 0L;
        if (url == null) {
            Credentials credentials = ChannelState.credentials;
            int index = ChannelState.index;
            if (credentials == null || index < 0 || index >= ChannelState.channels.size()) {
                return;
            }
            url = AppUtils.liveStreamUrl(credentials, ChannelState.channels.get(index).id);
            // The alternate form of an Xtream live channel is its HLS playlist instead of the MPEG-TS stream.
            if (activity.getUseAltStream() && url.endsWith(".ts")) {
                url = url.substring(0, url.length() - 3) + ".m3u8";
            }
        } else {
            resumeAt = player.getCurrentPosition();
        }
        player.setMediaItem(MediaItemFactory.fromUri(url));
        player.prepare();
        if (resumeAt > 0L) {
            player.seekTo(resumeAt);
        }
        player.setPlayWhenReady(true);
    }

    /**
     * Loads the channels of the side panel's selected group off the main thread, then shows them unless the group
     * changed or the panel closed meanwhile (hideSerial moved on).
     */
    private static void loadGroupChannels(PlayerActivity activity) {
        Category group = activity.groupIndex < activity.getGroups().size() ? activity.getGroups().get(activity.groupIndex) : null;
        Credentials credentials = ChannelState.credentials;
        if (group == null || credentials == null) {
            return;
        }
        int serial = activity.getHideSerial();
        // All channels loads without a category; the uncategorized group is the one with an empty id.
        String categoryId = group.id.equals(activity.getAllGroupKey()) ? null
                : group.id.equals(activity.getUncategorizedGroupKey()) ? "" : group.id;
        activity.getLoadExecutor().execute(() -> {
            List<ChannelItem> loaded;
            try {
                loaded = DorrorioTools.getLiveStreams(credentials, categoryId);
            } catch (Exception e) {
                loaded = null;
            }
            List<ChannelItem> result = loaded;
            activity.mainHandler.post(() -> {
                if (activity.isFinishing() || serial != activity.getHideSerial()) {
                    return;
                }
                if (result == null) {
                    activity.setChannels("Could not load channels", Collections.emptyList());
                    return;
                }
                activity.getGroupChannelCache().put(group.id, result);
                activity.setChannels(null, activity.filterVisibleChannels(result));
            });
        });
    }
}
