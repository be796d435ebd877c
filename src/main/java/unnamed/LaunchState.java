package unnamed;

/** The Live TV group and channel that were opened full screen last, and whether it came from the Favorites group. */
public final class LaunchState {
    public static volatile String fullscreenCategoryName;
    public static volatile String fullscreenChannelId;
    public static volatile boolean fullscreenFavorites;

    private LaunchState() {
    }
}
