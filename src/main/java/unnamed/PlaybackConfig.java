/*
 * Immutable value that takes its start, end, repeat, shuffle and autoplay settings from an
 * ExtractorFactory; equality and hashing cover all five.
 */
package unnamed;

public class PlaybackConfig {
    public final long endMs;
    public final boolean repeatEnabled;
    public final boolean shuffleEnabled;
    public final long startMs;
    public final boolean autoplay;

    public PlaybackConfig(ExtractorFactory factory) {
        long j = factory.startMs;
        int i = Util.SDK_INT;
        this.startMs = j;
        this.endMs = factory.endMs;
        this.repeatEnabled = factory.repeatEnabled;
        this.shuffleEnabled = factory.shuffleEnabled;
        this.autoplay = factory.autoplay;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackConfig)) {
            return false;
        }
        PlaybackConfig playbackConfig = (PlaybackConfig) obj;
        // Fields are compared directly, so two configs built from factories with the same five
        // values are equal.
        return this.startMs == playbackConfig.startMs && this.endMs == playbackConfig.endMs && this.repeatEnabled == playbackConfig.repeatEnabled && this.shuffleEnabled == playbackConfig.shuffleEnabled && this.autoplay == playbackConfig.autoplay;
    }

    @Override
    public final int hashCode() {
        long j = this.startMs;
        long j2 = this.endMs;
        // Folds each long into an int by XORing its two halves, then combines the fields with
        // multiplier 31. For example, zero times with only repeatEnabled true give ((1 × 31) + 0)
        // × 31 + 0 = 961.
        return (((((((((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + (this.repeatEnabled ? 1 : 0)) * 31) + (this.shuffleEnabled ? 1 : 0)) * 31) + (this.autoplay ? 1 : 0);
    }

    static {
        ExtractorFactory factory = new ExtractorFactory();
        new PlaybackConfig(factory);
        Util.I(0);
        Util.I(1);
        Util.I(2);
        Util.I(3);
        Util.I(4);
        Util.I(5);
        Util.I(6);
    }
}
