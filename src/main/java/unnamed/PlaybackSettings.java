/*
 * Holds five playback values copied from a LoadOptions builder, converts back with toBuilder, and
 * compares and hashes by all five.
 */
package unnamed;

public final class PlaybackSettings {

    static {
        // At class load this builds a default LoadOptions and calls Util.I with 0 to 4; every
        // result is discarded, so only side effects of those calls matter.
        new LoadOptions().build();
        Util.I(0);
        Util.I(1);
        Util.I(2);
        Util.I(3);
        Util.I(4);
    }

    public final long startUs;
    public final long endUs;
    public final long durationUs;
    public final float speed;
    public final float volume;

    public PlaybackSettings(LoadOptions options) {
        this.startUs = options.startUs;
        this.endUs = options.endUs;
        this.durationUs = options.durationUs;
        this.speed = options.speed;
        this.volume = options.volume;
    }

    public final LoadOptions toBuilder() {
        LoadOptions builder = new LoadOptions(0);
        builder.startUs = this.startUs;
        builder.endUs = this.endUs;
        builder.durationUs = this.durationUs;
        builder.speed = this.speed;
        builder.volume = this.volume;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        PlaybackSettings other;
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackSettings)) {
            return false;
        }
        other = (PlaybackSettings) o;
        return this.startUs == other.startUs
                && this.endUs == other.endUs
                && this.durationUs == other.durationUs
                && this.speed == other.speed
                && this.volume == other.volume;
    }

    @Override
    public final int hashCode() {
        // Each long is folded by XOR of its high and low 32 bits, as Long.hashCode does, then fed
        // into the usual times-31 chain; startUs = 1 contributes 31 after this step.
        long hash = this.startUs;
        int result = ((int) ((hash >>> 32) ^ hash)) * 31;
        hash = this.endUs;
        result = (result + ((int) (hash ^ (hash >>> 32)))) * 31;
        hash = this.durationUs;
        result = (result + ((int) (hash ^ (hash >>> 32)))) * 31;
        // 0.0f and -0.0f both hash to 0, matching equals, where 0.0f == -0.0f is true.
        result = (result + (this.speed != 0.0f ? Float.floatToIntBits(this.speed) : 0)) * 31;
        return result + (this.volume != 0.0f ? Float.floatToIntBits(this.volume) : 0);
    }
}
