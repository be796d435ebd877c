package unnamed;

/** Media engine piece: the ad schedule of a period, its ad groups in time order. */
public final class AdSchedule {
    public static final AdSchedule EMPTY = new AdSchedule(new AdGroup[0], 0);

    public final AdGroup[] adGroups;
    // Groups before this index were removed and are no longer held.
    public final int removedAdGroupCount;
    public final int adGroupCount;

    public AdSchedule(AdGroup[] adGroups, int removedAdGroupCount) {
        this.adGroups = adGroups;
        this.removedAdGroupCount = removedAdGroupCount;
        this.adGroupCount = removedAdGroupCount + adGroups.length;
    }

    public AdGroup getAdGroup(int index) {
        return adGroups[index - removedAdGroupCount];
    }

    /** The last group, live, at the end of the source and with no count yet, stands for postrolls still to come. */
    public boolean isLivePostrollPlaceholder(int index) {
        if (index != adGroupCount - 1 || index < removedAdGroupCount) {
            return false;
        }
        AdGroup group = getAdGroup(index);
        return group.isLive && group.timeUs == Long.MIN_VALUE && group.count == -1;
    }
}
