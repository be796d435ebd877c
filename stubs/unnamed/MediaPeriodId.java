package unnamed;

/** Media engine piece: identifies a period of the media (with its ad group and ad index where it is an ad). */
public final class MediaPeriodId {
}
