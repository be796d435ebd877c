package unnamed;

/** Media engine piece: the player's analytics collector, which hears the player's and its sources' events. */
public interface SelectionTracker extends LoadEventListener {
    // A load of a source started, completed, or was canceled.
    void onPrimary(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData);

    void onSecondary(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData);

    void onFallback(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData);

    // A DRM session was acquired (in the given state), or the DRM session manager failed.
    default void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state) {
    }

    default void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error) {
    }
}
