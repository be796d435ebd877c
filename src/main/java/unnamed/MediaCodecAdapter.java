/*
 * Interface over a MediaCodec instance. Input buffers are dequeued by index, filled, and queued
 * either plainly or with crypto info; output buffers are dequeued with their BufferInfo and
 * released with or without rendering. It also covers parameters, the output surface, a
 * frame-rendered listener, flush and release.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecAdapter {
    void setParameters(Bundle params);

    void queueSecureInputBuffer(int index, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int flags);

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    int dequeueInputBufferIndex();

    void flush();

    ByteBuffer getInputBuffer(int index);

    void setOutputSurface(Surface surface);

    void releaseOutputBuffer(int index, boolean render);

    void releaseOutputBufferImmediately(int index);

    void setOnFrameRenderedListener(FrameRenderedListener onFrameRenderedListener,
            Handler handler);

    void setPresentationTime(int index, long presentationTimeUs);

    ByteBuffer getOutputBuffer(int index);

    void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);

    MediaFormat getOutputFormat();

    void release();
}
