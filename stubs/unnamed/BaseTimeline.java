package unnamed;

/** Media engine piece: the structure of the media: its windows and the periods they span. */
public abstract class BaseTimeline {
    // The empty timeline.
    public static final BaseTimeline a = new EmptyTimeline();

    public abstract int getWindowCount();

    public abstract WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract PeriodState getPeriod(int periodIndex, PeriodState period, boolean setIds);

    /** -1 when no period has the uid. */
    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public final PeriodState getPeriod(int periodIndex, PeriodState period) {
        return getPeriod(periodIndex, period, false);
    }

    public final PeriodState getPeriodByUid(Object uid, PeriodState period) {
        return getPeriod(getIndexOfPeriod(uid), period, true);
    }
}
