package unnamed;

/** Media engine piece: identifies a period of the media (with its ad group and ad index where it is an ad). */
public final class MediaPeriodId {
    public Object periodUid;
    public int adGroupIndex = -1;
    public int adIndexInAdGroup = -1;
    public int nextAdGroupIndex = -1;

    /** Whether the period is an ad (it has an ad group). */
    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
