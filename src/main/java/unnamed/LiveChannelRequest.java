package unnamed;

/**
 * "What's playing on Live TV?": guide programmes of the window that match the criteria;
 * unknownChannel when the user meant the channel on screen, which the assistant cannot see.
 */
public final class LiveChannelRequest {
    public final SearchCriteria criteria;
    public final LiveWindow window;
    public final boolean unknownChannel;

    public LiveChannelRequest(SearchCriteria criteria, LiveWindow window, boolean unknownChannel) {
        this.criteria = criteria;
        this.window = window;
        this.unknownChannel = unknownChannel;
    }
}
