/*
 * Shared base for a media renderer: subclasses supply format support, readiness, rendering and
 * stream-change handling, while this class tracks the current sample stream, its time offset and
 * the furthest timestamp read. replaceStream installs a stream and records its offset. readSource
 * then pulls data through that stream, shifting buffer timestamps and format offsets by the offset
 * and marking the end once the end flag arrives. buildRendererException wraps a failure together
 * with the support level for the failing format.
 */
package unnamed;

public abstract class BaseRenderer implements RendererApi {
    public final Binding buffer;
    public final Object lock = new Object();
    public final int trackType;

    public long readingPositionUs;
    public long streamEndUs;
    public long streamOffsetUs;
    public BaseTimeline timeline;

    public Format2[] formats;
    public int rendererIndex;

    public LogSessionHolder streamOwner;
    public SessionCallback drmSession;
    public RendererSettings formatHolder;
    public ClockSource mediaClock;

    public SampleStream stream;
    public boolean streamFinal;
    public boolean inErrorRecovery;
    public int state;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.buffer = new Binding(20, false);
        // Long.MIN_VALUE marks the reading position as ended, so a new renderer reports
        // hasReadStreamToEnd true until replaceStream sets a start position.
        this.readingPositionUs = Long.MIN_VALUE;
        this.timeline = BaseTimeline.a;
    }

    public void setPlaybackSpeed(float speed, float targetSpeed) {
    }

    public int getTrackSupport() {
        return 0;
    }

    public abstract String getName();

    public void onStopped() {
    }

    public void onReleased() {
    }

    public abstract int supportsFormat(Format2 format);

    public abstract boolean isSourceReady();

    public abstract boolean isReady();

    public void onReset() {
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    }

    public void onStarted() {
    }

    public void onDisabled() {
    }

    public abstract void maybeThrowError();

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public abstract void resetPosition(long positionUs, boolean joining);

    public abstract void onStreamChanged(Format2[] formats, long startPositionUs, long offsetUs);

    @Override
    public void handleMessage(int what, Object message) {
    }

    public final RendererError createRendererException(SourceException exception, Format2 format) {
        return buildRendererException(exception, format, false, 4002);
    }

    public final RendererError buildRendererException(Exception exception, Format2 format, boolean isRecoverable, int errorCode) {
        int supportFlags;

        // The inErrorRecovery flag stops recursion: if supportsFormat itself builds an exception
        // through this method, the nested call skips the query and uses 4.
        if (format == null || this.inErrorRecovery) {
            supportFlags = 4;
        } else {
            this.inErrorRecovery = true;
            try {
                // Keeps only the low three bits of the support result; a RendererError from the
                // query falls back to 4, and any other throwable is rethrown after the flag is
                // reset.
                supportFlags = supportsFormat(format) & 7;
                this.inErrorRecovery = false;
            } catch (RendererError e) {
                this.inErrorRecovery = false;
                supportFlags = 4;
            } catch (Throwable th) {
                this.inErrorRecovery = false;
                throw th;
            }
        }
        return new RendererError(1, exception, errorCode, getName(), this.rendererIndex, format, format == null ? 4 : supportFlags, isRecoverable);
    }

    public MediaClockProvider getMediaClock() {
        return null;
    }

    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public void onSuspended() {
    }

    // -4: a buffer was read and its timestamp is shifted by the stream offset; -5: a new format was read.
    public final int readSource(Binding binding, DecoderInputBuffer decoderInputBuffer, int flags) {
        SampleStream sampleStream = this.stream;
        sampleStream.getClass();
        int result = sampleStream.readData(binding, decoderInputBuffer, flags);
        if (result == -4) {
            // When flag 4 (end of stream) is set, the reading position becomes "ended". The call returns -4 only for
            // a final stream and -3 otherwise.
            if (decoderInputBuffer.hasFlag(4)) {
                this.readingPositionUs = Long.MIN_VALUE;
                return this.streamFinal ? -4 : -3;
            }
            long timeUs = decoderInputBuffer.timestamp + this.streamOffsetUs;
            decoderInputBuffer.timestamp = timeUs;
            // Example: with offset 1000, a buffer timestamp of 500 becomes 1500; readingPositionUs
            // only moves forward, so a later buffer shifted to 1200 leaves it at 1500.
            this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
            return result;
        }
        if (result == -5) {
            Format2 format = (Format2) binding.format;
            format.getClass();
            // Formats whose offsetUs is Long.MAX_VALUE pass through unchanged; any other format is
            // rebuilt with the stream offset added, so 0 becomes 1000 when the stream offset is
            // 1000.
            if (format.offsetUs != Long.MAX_VALUE) {
                FormatBuilder builder = format.buildUpon();
                builder.offsetUs = format.offsetUs + this.streamOffsetUs;
                binding.format = builder.build();
            }
        }
        return result;
    }

    public final void replaceStream(Format2[] formats, SampleStream sampleStream, long startPositionUs, long offsetUs, MediaPeriodId mediaPeriodId) {
        Assertions.q(!this.streamFinal);
        this.stream = sampleStream;
        // The start position replaces the reading position only when the previous stream had been
        // read to its end; otherwise the furthest timestamp read is kept.
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = startPositionUs;
        }
        this.formats = formats;
        this.streamOffsetUs = offsetUs;
        // Fields are updated before onStreamChanged runs, so the subclass sees the new stream,
        // formats and offset.
        onStreamChanged(formats, startPositionUs, offsetUs);
    }

    public final void disable() {
        Assertions.q(this.state == 0);
        // Clears the shared buffer first, then runs the subclass's onDisabled hook.
        this.buffer.clear();
        onDisabled();
    }
}
