package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Media engine piece: the base of the media sources; it keeps the source's event listeners and its latest timeline. */
public abstract class BaseMediaSource {
    public final ListenerEntry eventDispatcher = new ListenerEntry(new CopyOnWriteArrayList(), 0, null);
    public SourceTimeline sourceInfo;

    public abstract MediaItemFactory getMediaItem();

    public abstract void prepareSourceInternal(TransferListener listener);

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract MediaPeriod createPeriod(MediaPeriodId periodId, AllocationPool allocator, long startPositionUs);

    public abstract void releasePeriod(MediaPeriod period);

    public abstract void releaseSourceInternal();

    /** Called by a source when its timeline is known or changes. */
    public final void refreshSourceInfo(SourceTimeline timeline) {
        this.sourceInfo = timeline;
    }
}
