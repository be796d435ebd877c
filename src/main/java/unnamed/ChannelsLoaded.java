package unnamed;

import com.dorrorio.lite.ui.PlayerActivity;

import java.util.List;

/**
 * Hands the guide entries loaded for the player's info bar to the activity, unless the bar was
 * hidden or reopened (another request id) or the channel changed since the load began.
 */
public final class ChannelsLoaded implements Runnable {
    public final PlayerActivity activity;
    public final int requestId;
    public final int index;
    public final List entries;

    public ChannelsLoaded(PlayerActivity activity, int requestId, int index, List entries) {
        this.activity = activity;
        this.requestId = requestId;
        this.index = index;
        this.entries = entries;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && requestId == activity.getRequestId() && index == ChannelState.index) {
            activity.updateProgramInfo(entries, false);
        }
    }
}
