package unnamed;

import java.util.Collections;
import java.util.List;

/** What the full-screen live player plays: the source, its channel list and the index of the channel shown. */
public final class ChannelState {
    public static volatile Credentials credentials;
    public static volatile List<ChannelItem> channels = Collections.emptyList();
    public static volatile int index;

    private ChannelState() {
    }
}
