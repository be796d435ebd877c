package unnamed;

import java.io.IOException;

/** Media engine piece: told of the loads of a media source. */
public interface LoadEventListener {
    void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData,
            IOException error, boolean wasCanceled);
}
