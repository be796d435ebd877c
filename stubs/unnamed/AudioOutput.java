package unnamed;

/**
 * Media engine piece: the audio attributes playback uses (media usage), with the platform form built on first use;
 * also the audio sink's shared track-release executor.
 */
public final class AudioOutput {
    // The audio sink's track releases run on one shared executor, shut down when the last pending release ends.
    public static final Object releaseLock = new Object();
    public static int pendingReleases;
    public static java.util.concurrent.ExecutorService releaseExecutor;
    public Attributes attributes;

    public Attributes getAttributes() {
        if (attributes == null) {
            attributes = new Attributes(new android.media.AudioAttributes.Builder()
                    .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build());
        }
        return attributes;
    }

    /** The platform audio attributes. */
    public static final class Attributes {
        public final Object audioAttributes;

        public Attributes(android.media.AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }
    }
}
