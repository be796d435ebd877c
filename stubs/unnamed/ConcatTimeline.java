package unnamed;

/**
 * Media engine piece: the player's playlist timeline: its sources' timelines one after another. Window and
 * period indices run on across the children; a period's uid is the pair (child index, the child's uid).
 */
public final class ConcatTimeline extends BaseTimeline {
    public final BaseTimeline[] timelines;

    public ConcatTimeline(BaseTimeline[] timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (BaseTimeline timeline : timelines) {
            count += timeline.getWindowCount();
        }
        return count;
    }

    @Override
    public WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionProjectionUs) {
        for (BaseTimeline timeline : timelines) {
            if (windowIndex < timeline.getWindowCount()) {
                // The child's window is returned unchanged, unlike the media engine, whose
                // concatenated timeline also moves the window's first and last period indices past
                // the periods of earlier children.
                return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            }
            windowIndex -= timeline.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (BaseTimeline timeline : timelines) {
            count += timeline.getPeriodCount();
        }
        return count;
    }

    @Override
    public PeriodState getPeriod(int periodIndex, PeriodState period, boolean setIds) {
        int windowOffset = 0;
        for (int child = 0; child < timelines.length; child++) {
            BaseTimeline timeline = timelines[child];
            if (periodIndex < timeline.getPeriodCount()) {
                timeline.getPeriod(periodIndex, period, setIds);
                period.windowIndex += windowOffset;
                if (setIds) {
                    // Here the pair's first member is the child's index, where the media engine
                    // pairs the child's own uid with the period uid.
                    period.extra = new Pair2(child, period.extra);
                }
                return period;
            }
            periodIndex -= timeline.getPeriodCount();
            windowOffset += timeline.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        if (!(uid instanceof Pair2) || !(((Pair2) uid).first instanceof Integer)) {
            return -1;
        }
        int child = (Integer) ((Pair2) uid).first;
        if (child < 0 || child >= timelines.length) {
            return -1;
        }
        int index = timelines[child].getIndexOfPeriod(((Pair2) uid).second);
        if (index < 0) {
            return -1;
        }
        for (int i = 0; i < child; i++) {
            index += timelines[i].getPeriodCount();
        }
        return index;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        for (int child = 0; child < timelines.length; child++) {
            if (periodIndex < timelines[child].getPeriodCount()) {
                return new Pair2(child, timelines[child].getUidOfPeriod(periodIndex));
            }
            periodIndex -= timelines[child].getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
