/*
 * Wraps another sample stream so reads respect a ClippingMediaPeriod's bounds. Each call first
 * asks the clipper whether an initial seek is pending, and while one is, it reports -3 or not
 * ready. Otherwise the call goes to the delegate. readData also strips gapless fields from formats
 * and ends the stream at the clip end, latching that in sentEndOfStream.
 */
package unnamed;

public final class ClippedSampleStream implements SampleStream {
    public final ClippingMediaPeriod clipper;
    public final SampleStream delegate;
    /**
     * Once true, every later readData returns -4 with flag 4 and no longer touches the delegate.
     */
    public boolean sentEndOfStream;

    public ClippedSampleStream(ClippingMediaPeriod clipper, SampleStream delegate) {
        this.clipper = clipper;
        this.delegate = delegate;
    }

    @Override
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }

    @Override
    public final int skipData(long positionUs) {
        int result;
        if (this.clipper.hasPendingInitialSeek()) {
            result = -3;
        } else {
            result = this.delegate.skipData(positionUs);
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        boolean result;
        if (!this.clipper.hasPendingInitialSeek() && this.delegate.isReady()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int readData(Binding formatHolder, DecoderInputBuffer buffer, int readFlags) {
        ClippingMediaPeriod clipper = this.clipper;
        if (clipper.hasPendingInitialSeek()) {
            return -3;
        }
        if (this.sentEndOfStream) {
            buffer.flags = 4;
            return -4;
        }
        // Captured before the delegate read for use in the end check below.
        long previousLoadingPositionUs = clipper.getBufferedPositionUs();
        int result = this.delegate.readData(formatHolder, buffer, readFlags);
        if (result == -5) {
            Format2 format = (Format2) formatHolder.format;
            // Throws NullPointerException if the holder carries no format.
            format.getClass();
            int encoderPadding = format.encoderPadding;
            int encoderDelay = format.encoderDelay;
            if (encoderDelay != 0 || encoderPadding != 0) {
                // Drop gapless metadata that no longer matches the clipped bounds
                if (clipper.startUs != 0L) {
                    // With startUs 2000000 and endUs Long.MIN_VALUE, the delay is zeroed and the
                    // padding kept.
                    encoderDelay = 0;
                }
                if (clipper.endUs != Long.MIN_VALUE) {
                    encoderPadding = 0;
                }
                FormatBuilder builder = format.buildUpon();
                builder.encoderDelay = encoderDelay;
                builder.encoderPadding = encoderPadding;
                formatHolder.format = builder.build();
            }
            return -5;
        }
        long clipEndUs = clipper.endUs;
        // An endUs of Long.MIN_VALUE means no end bound. Otherwise the stream ends when a read
        // buffer's timestamp reaches the bound (endUs 5000000 cuts a sample at exactly 5000000).
        // It also ends when nothing was read, the earlier buffered position was Long.MIN_VALUE and
        // the buffer had not reachedEnd.
        if (clipEndUs != Long.MIN_VALUE && (result == -4 && buffer.timestamp >= clipEndUs || result == -3 && previousLoadingPositionUs == Long.MIN_VALUE && !buffer.reachedEnd)) {
            // Cleared so the sample past the bound is not passed on.
            buffer.clear2();
            buffer.flags = 4;
            this.sentEndOfStream = true;
            return -4;
        }
        return result;
    }
}
