package unnamed;

/** Media engine piece: names the engine's threads after a track type. */
public final class ThreadNames {
    private ThreadNames() {
    }

    /** The prefix followed by the name of the track type, e.g. "...:audio" for 1. */
    public static String format(int trackType, String prefix) {
        String name;
        switch (trackType) {
            case -2:
                name = "none";
                break;
            case -1:
                name = "unknown";
                break;
            case 0:
                name = "default";
                break;
            case 1:
                name = "audio";
                break;
            case 2:
                name = "video";
                break;
            case 3:
                name = "text";
                break;
            case 4:
                name = "image";
                break;
            case 5:
                name = "metadata";
                break;
            case 6:
                name = "camera motion";
                break;
            default:
                name = trackType >= 10000 ? "custom (" + trackType + ")" : "?";
                break;
        }
        return prefix + name;
    }
}
