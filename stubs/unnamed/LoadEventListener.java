package unnamed;

import java.io.IOException;

/** Media engine piece: told of the loads of a media source. */
public interface LoadEventListener {
    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData,
            IOException error, boolean wasCanceled);

    /** The format of the media a source hands on downstream changed. */
    default void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, LoadData loadData) {
    }
}
