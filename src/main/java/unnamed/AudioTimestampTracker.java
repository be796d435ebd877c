/*
 * Pairs an AudioTrack with one AudioTimestamp allocated at construction, plus public position and
 * wrap counters that start at zero.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {

    public long rawPosition;

    public long wrapCount;

    public long lastPosition;

    public final AudioTrack audioTrack;

    public final AudioTimestamp audioTimestamp;

    public AudioTimestampTracker(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.audioTimestamp = new AudioTimestamp();
    }
}
