package unnamed;

/** Media engine piece: the builder of a media item's live settings (offsets, speeds); unset values are -9223372036854775807 and -3.4028235E38. */
public final class LoadOptions {
    public long startUs = -9223372036854775807L;
    public long endUs = -9223372036854775807L;
    public long durationUs = -9223372036854775807L;
    public float speed = -3.4028235E38f;
    public float volume = -3.4028235E38f;

    public LoadOptions() {
    }

    // A builder whose values the caller sets right after (the argument is not used).
    public LoadOptions(int unused) {
    }

    public PlaybackSettings build() {
        return new PlaybackSettings(this);
    }
}
