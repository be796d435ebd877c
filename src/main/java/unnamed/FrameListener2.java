/*
 * Callback receiving two long values, a Format2 and a MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameListener2 {
    void onBuffer(long j, long j2, Format2 format2, MediaFormat mediaFormat);
}
