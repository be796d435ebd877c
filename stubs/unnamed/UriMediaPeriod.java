package unnamed;

/**
 * Media engine piece: the period of a single-sample source (a side-loaded subtitle file). No media engine loads it
 * here, so it is prepared at once, offers no track and has nothing to load.
 */
public final class UriMediaPeriod implements MediaPeriod {
    public final DataSpec dataSpec;
    public final MetadataProvider dataSourceFactory;
    public final TransferListener transferListener;
    public final Format2 format;
    public final long durationUs;
    public final ResultCallback loadErrorPolicy;
    public final ListenerEntry eventDispatcher;
    public final boolean treatLoadErrorsAsEndOfStream;
    public final TrackGroupArray tracks = new TrackGroupArray();
    public boolean released;

    public UriMediaPeriod(DataSpec dataSpec, MetadataProvider dataSourceFactory, TransferListener transferListener,
            Format2 format, long durationUs, ResultCallback loadErrorPolicy, ListenerEntry eventDispatcher,
            boolean treatLoadErrorsAsEndOfStream) {
        this.dataSpec = dataSpec;
        this.dataSourceFactory = dataSourceFactory;
        this.transferListener = transferListener;
        this.format = format;
        this.durationUs = durationUs;
        this.loadErrorPolicy = loadErrorPolicy;
        this.eventDispatcher = eventDispatcher;
        this.treatLoadErrorsAsEndOfStream = treatLoadErrorsAsEndOfStream;
    }

    public void release() {
        released = true;
    }

    @Override
    public void prepare(MediaPeriodCallback callback, long positionUs) {
        callback.onPrepared(this);
    }

    @Override
    public void maybeThrowPrepareError() {
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        // Returns an empty group array in this stub, where the engine's single-sample period
        // offers one group holding the format.
        return tracks;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs) {
        return positionUs;
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
    }

    @Override
    public long readDiscontinuity() {
        return -9223372036854775807L;
    }

    @Override
    public long seekToUs(long positionUs) {
        return positionUs;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return positionUs;
    }

    // Nothing is loaded, so everything counts as buffered.
    @Override
    public long getBufferedPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public long getNextLoadPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public boolean continueLoading(LoadingInfo loadingInfo) {
        // Never starts a load here; the engine's single-sample period loads the sample file on its
        // first call.
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
    }
}
