/*
 * Timeline with no windows and no periods: both counts are zero, so every index-based lookup
 * throws IndexOutOfBoundsException.
 */
package unnamed;

public final class EmptyTimeline extends BaseTimeline {
    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final PeriodState getPeriod(int periodIndex, PeriodState period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // -1 means the uid was not found, which holds for any uid because there are no periods to
        // match.
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }
}
