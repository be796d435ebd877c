/*
 * Wraps another media period so that loading, seeking and discontinuities stay between startUs and
 * endUs, passing most calls straight through. prepare installs this object as the inner period's
 * callback, so prepared and loading callbacks reach the outer callback with the wrapper as source.
 * selectTracks swaps ClippedSampleStream wrappers for their delegates on the way in and back on
 * the way out, and seekToUs resets their end-of-stream state. pendingSeekUs carries an optional
 * initial discontinuity from construction through selectTracks to the first readDiscontinuity.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public ClippedSampleStream[] clippedStreams;
    /**
     * An endUs of Long.MIN_VALUE means no end: every range check then skips the upper bound.
     */
    public long endUs;
    public final MediaPeriod mediaPeriod;
    public MediaPeriodCallback callback;
    /**
     * -9223372036854775807L means no pending seek, as hasPendingInitialSeek tests. Any other value
     * is reported by the next readDiscontinuity.
     */
    public long pendingSeekUs;
    public PlaybackError pendingError;
    public long startUs;

    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.clippedStreams = new ClippedSampleStream[0];
        this.pendingSeekUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public void prepare(MediaPeriodCallback callback, long positionUs) {
        // The inner period reports to this wrapper, so onPrepared can be held back while
        // pendingError is set.
        this.callback = callback;
        this.mediaPeriod.prepare(this, positionUs);
    }

    @Override
    public void maybeThrowPrepareError() {
        try {
            PlaybackError playbackError = this.pendingError;
            if (playbackError != null) {
                throw playbackError;
            }
            this.mediaPeriod.maybeThrowPrepareError();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    public boolean hasPendingInitialSeek() {
        return this.pendingSeekUs != -9223372036854775807L;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Incoming streams are wrappers. Each is unwrapped to its delegate for the inner period
        // and wrapped back in place afterwards.
        ClippedSampleStream[] wrappedStreams = new ClippedSampleStream[streams.length];
        this.clippedStreams = wrappedStreams;
        SampleStream[] internalStreams = new SampleStream[streams.length];
        int i = 0;
        while (true) {
            SampleStream sampleStream = null;
            if (i < streams.length) {
                wrappedStreams[i] = (ClippedSampleStream) streams[i];
                ClippedSampleStream stream = this.clippedStreams[i];
                if (stream != null) {
                    sampleStream = stream.delegate;
                }
                internalStreams[i] = sampleStream;
                i++;
            } else {
                long enablePositionUs = this.mediaPeriod.selectTracks(selections, mayRetainStreamFlags, internalStreams, streamResetFlags, positionUs);
                this.pendingSeekUs = getPendingSeekUs(positionUs, enablePositionUs, selections);
                boolean inRange = false;
                // The inner period may return the requested position or any position inside the
                // clip. With startUs 1,000,000 and endUs 5,000,000, a request of 0 answered with
                // 800,000 fails.
                if (enablePositionUs == positionUs || (enablePositionUs >= this.startUs && (this.endUs == Long.MIN_VALUE || enablePositionUs <= this.endUs))) {
                    inRange = true;
                }
                Assertions.check(inRange);
                for (int index = 0; index < streams.length; index++) {
                    SampleStream internalStream = internalStreams[index];
                    if (internalStream != null) {
                        ClippedSampleStream[] currentStreams = this.clippedStreams;
                        // An existing wrapper is kept while its delegate is unchanged, so its
                        // sentEndOfStream state survives reselection. A new wrapper is created only for a
                        // new delegate.
                        if (currentStreams[index] == null || currentStreams[index].delegate != internalStream) {
                            this.clippedStreams[index] = new ClippedSampleStream(this, internalStream);
                        }
                    } else {
                        this.clippedStreams[index] = null;
                    }
                    streams[index] = this.clippedStreams[index];
                }
                return enablePositionUs;
            }
        }
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        this.mediaPeriod.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        this.mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public boolean continueLoading(LoadingInfo loadingInfo) {
        return this.mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public boolean isLoading() {
        return this.mediaPeriod.isLoading();
    }

    @Override
    public long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
        // Reaching endUs counts as end of source: with endUs 10,000,000, a next load position of
        // 10,500,000 becomes Long.MIN_VALUE.
        if (nextLoadPositionUs == Long.MIN_VALUE || (this.endUs != Long.MIN_VALUE && nextLoadPositionUs >= this.endUs)) {
            return Long.MIN_VALUE;
        }
        return nextLoadPositionUs;
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
        if (bufferedPositionUs == Long.MIN_VALUE || (this.endUs != Long.MIN_VALUE && bufferedPositionUs >= this.endUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs;
    }

    @Override
    public long seekToUs(long positionUs) {
        // Any seek drops a pending initial discontinuity.
        this.pendingSeekUs = -9223372036854775807L;
        boolean inRange = false;
        for (ClippedSampleStream sampleStream : this.clippedStreams) {
            if (sampleStream != null) {
                // Clearing sentEndOfStream lets every wrapped stream deliver samples again after seeking
                // back from the clip end.
                sampleStream.sentEndOfStream = false;
            }
        }
        long seekUs = this.mediaPeriod.seekToUs(positionUs);
        if (seekUs == positionUs || (seekUs >= this.startUs && (this.endUs == Long.MIN_VALUE || seekUs <= this.endUs))) {
            inRange = true;
        }
        Assertions.check(inRange);
        return seekUs;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        // A seek to the clip start returns startUs without asking the inner period.
        if (positionUs == this.startUs) {
            return this.startUs;
        }
        // Tolerances are clamped so the adjusted position cannot leave the clip. With startUs
        // 2,000,000, positionUs 2,500,000 and a before tolerance of 1,000,000, that tolerance
        // drops to 500,000. New parameters are built only when a value changed.
        long clampedToleranceBeforeUs = Util.constrainValue(seekParameters.toleranceBeforeUs, 0L, positionUs - this.startUs);
        long clampedToleranceAfterUs = Util.constrainValue(seekParameters.toleranceAfterUs, 0L, this.endUs == Long.MIN_VALUE ? Long.MAX_VALUE : this.endUs - positionUs);
        if (clampedToleranceBeforeUs != seekParameters.toleranceBeforeUs || clampedToleranceAfterUs != seekParameters.toleranceAfterUs) {
            seekParameters = new SeekParameters(clampedToleranceBeforeUs, clampedToleranceAfterUs);
        }
        return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public long readDiscontinuity() {
        // The pending value is cleared first, so the recursive call takes the inner-period path
        // once. An inner discontinuity wins over the initial one.
        if (hasPendingInitialSeek()) {
            long initialDiscontinuityUs = this.pendingSeekUs;
            this.pendingSeekUs = -9223372036854775807L;
            long childDiscontinuityUs = readDiscontinuity();
            return childDiscontinuityUs != -9223372036854775807L ? childDiscontinuityUs : initialDiscontinuityUs;
        }
        long discontinuityUs = this.mediaPeriod.readDiscontinuity();
        if (discontinuityUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        boolean beforeEnd = false;
        Assertions.check(discontinuityUs >= this.startUs);
        if (this.endUs == Long.MIN_VALUE || discontinuityUs <= this.endUs) {
            beforeEnd = true;
        }
        Assertions.check(beforeEnd);
        return discontinuityUs;
    }

    @Override // unnamed.SequenceableLoaderCallback
    public void onContinueLoadingRequested(SequenceableLoader source) {
        // Passing this rather than source keeps the wrapper as the loader the outer callback sees.
        this.callback.onContinueLoadingRequested(this);
    }

    @Override // unnamed.MediaPeriodCallback
    public void onPrepared(MediaPeriod mediaPeriod) {
        if (this.pendingError != null) {
            return;
        }
        this.callback.onPrepared(this);
    }

    // Keeps the initial discontinuity only when clipping from a non-zero start at the requested position.
    private long getPendingSeekUs(long positionUs, long enablePositionUs, TrackSelection[] selections) {
        // With startUs 3,000,000 and tracks first selected at 3,000,000, the pending seek becomes
        // the inner enable position. Any other position, or startUs 0, clears it.
        if (hasPendingInitialSeek() && this.startUs != 0 && positionUs == this.startUs && needsInitialDiscontinuity(selections)) {
            return enablePositionUs;
        }
        return -9223372036854775807L;
    }

    // True if some selected format is not one of the listed MIME types (or an AAC stream with an accepted profile).
    private static boolean needsInitialDiscontinuity(TrackSelection[] selections) {
        // Null selections are skipped. The first non-null selection whose format is not listed
        // returns true at once, and with none the result is false.
        for (TrackSelection trackSelection : selections) {
            if (trackSelection != null) {
                Format2 format = trackSelection.getSelectedFormat();
                String mimeType = format.sampleMimeType;
                ArrayList knownTypes = MimeTypes.knownTypes;
                // A null MIME type, or an mp4a-latm stream with no codecs, an unresolved profile,
                // or profile 0 or 16, falls through to return true.
                if (mimeType != null) {
                    switch (mimeType) {
                        case "audio/eac3-joc":
                        case "audio/mpeg-L1":
                        case "audio/mpeg-L2":
                        case "audio/ac3":
                        case "audio/raw":
                        case "audio/eac3":
                        case "audio/flac":
                        case "audio/mpeg":
                        case "audio/g711-alaw":
                        case "audio/g711-mlaw":
                            continue;
                        case "audio/mp4a-latm": {
                            String codecs = format.codecs;
                            if (codecs == null) {
                                break;
                            }
                            CodecProfile codecProfile = MimeTypes.getCodecProfile(codecs);
                            if (codecProfile == null) {
                                break;
                            }
                            int profile = codecProfile.getProfile();
                            if (profile != 0 && profile != 16) {
                                continue;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
