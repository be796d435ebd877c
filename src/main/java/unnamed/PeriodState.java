/*
 * Mutable snapshot of one period: its manifest, extra object, window index, duration, offset
 * within the window and ad schedule, all replaced together by set so one instance can be refilled.
 * The ad queries read groups from that schedule; a group count of -1 means the per-ad arrays are
 * never indexed, while -9223372036854775807 is returned in place of an ad duration and, as
 * durationUs, turns off the end-of-period checks.
 */
package unnamed;

public final class PeriodState {

  public Object manifest;
  public Object extra;
  public int windowIndex;
  public long durationUs;
  public long positionInWindowUs;
  public AdSchedule timeline = AdSchedule.EMPTY;
  public boolean prepared;

  static {
    Strings2.toKeys(0, 1, 2, 3, 4);
  }

  public void set(
      Object manifest,
      Object extra,
      int windowIndex,
      long durationUs,
      long positionInWindowUs,
      AdSchedule timeline,
      boolean prepared) {
    this.manifest = manifest;
    this.extra = extra;
    this.windowIndex = windowIndex;
    this.durationUs = durationUs;
    this.positionInWindowUs = positionInWindowUs;
    this.timeline = timeline;
    this.prepared = prepared;
  }

  public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
    AdGroup adGroup = timeline.getAdGroup(adGroupIndex);
    return adGroup.count != -1
        ? adGroup.durationsUs[adIndexInAdGroup]
        : -9223372036854775807L;
  }

  /**
   * As in getAdDurationUs, adIndexInAdGroup must lie inside the group's arrays when the count is
   * known; an unknown count yields state 0.
   */
  public int getAdState(int adGroupIndex, int adIndexInAdGroup) {
    AdGroup adGroup = timeline.getAdGroup(adGroupIndex);
    return adGroup.count != -1 ? adGroup.states[adIndexInAdGroup] : 0;
  }

  public long getAdGroupTimeUs(int adGroupIndex) {
    return timeline.getAdGroup(adGroupIndex).timeUs;
  }

  public long getPositionInWindowUs() {
    return positionInWindowUs;
  }

  /**
   * Scans groups from the last one backwards, skipping a trailing live postroll placeholder, and
   * stops at the latest group whose time has been reached. With groups at 0 and 10,000,000 us and
   * position 15,000,000, group 1 is chosen; if all its ads have states other than 0 or 1 the
   * result is -1, not group 0. A position of Long.MIN_VALUE skips the scan, so the last
   * non-placeholder group is checked directly.
   */
  public int getAdGroupIndexForPositionUs(long positionUs) {
    int lastIndex = timeline.adGroupCount - 1;
    int index = lastIndex - (timeline.isLivePostrollPlaceholder(lastIndex) ? 1 : 0);
    while (index >= 0 && positionUs != Long.MIN_VALUE) {
      AdGroup adGroup = timeline.getAdGroup(index);
      long timeUs = adGroup.timeUs;
      // A group at Long.MIN_VALUE is a postroll, reached only at the end of the period.
      boolean reached = timeUs == Long.MIN_VALUE
          ? durationUs != -9223372036854775807L
              && (!adGroup.isLive || adGroup.count != -1)
              && positionUs >= durationUs
          : positionUs >= timeUs;
      if (reached) {
        break;
      }
      index--;
    }
    if (index >= 0) {
      AdGroup adGroup = timeline.getAdGroup(index);
      int count = adGroup.count;
      if (count == -1) {
        return index;
      }
      for (int i = 0; i < count; i++) {
        int state = adGroup.states[i];
        if (state == 0 || state == 1) {
          return index;
        }
      }
    }
    return -1;
  }

  /**
   * Returns -1 for Long.MIN_VALUE or a position at or past a set duration; otherwise scans forward
   * from removedAdGroupCount for the first group after the position, or a postroll, whose count is
   * unknown or which still has an ad reported by nextAdIndex(-1).
   */
  public int getAdGroupIndexAfterPositionUs(long positionUs) {
    if (positionUs == Long.MIN_VALUE
        || (durationUs != -9223372036854775807L && positionUs >= durationUs)) {
      return -1;
    }
    int index = timeline.removedAdGroupCount;
    while (index < timeline.adGroupCount) {
      AdGroup adGroup = timeline.getAdGroup(index);
      if (adGroup.timeUs == Long.MIN_VALUE || adGroup.timeUs > positionUs) {
        int count = adGroup.count;
        if (count == -1 || adGroup.nextAdIndex(-1) < count) {
          break;
        }
      }
      index++;
    }
    return index < timeline.adGroupCount ? index : -1;
  }

  public boolean isLastPeriodAdPlaying(int adGroupIndex) {
    AdSchedule timeline = this.timeline;
    return adGroupIndex == timeline.adGroupCount - 1 && timeline.isLivePostrollPlaceholder(adGroupIndex);
  }

  public int getNextAdIndexToPlay(int adGroupIndex) {
    return timeline.getAdGroup(adGroupIndex).nextAdIndex(-1);
  }

  public boolean isServerSideInsertedAdGroup(int adGroupIndex) {
    return timeline.getAdGroup(adGroupIndex).isLive;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || !PeriodState.class.equals(obj.getClass())) {
      return false;
    }
    PeriodState that = (PeriodState) obj;
    // Equal only when all seven fields match, with manifest, extra and timeline compared through
    // Util.areEqual.
    return !Util.areEqual(manifest, that.manifest)
        || !Util.areEqual(extra, that.extra)
        || windowIndex != that.windowIndex
        || durationUs != that.durationUs
        || positionInWindowUs != that.positionInWindowUs
        || prepared != that.prepared
        || !Util.areEqual(timeline, that.timeline)
            ? false
            : true;
  }

  @Override
  public int hashCode() {
    int result = 7;
    result = 31 * result + (manifest == null ? 0 : manifest.hashCode());
    result = 31 * result + (extra == null ? 0 : extra.hashCode());
    result = 31 * result + windowIndex;
    // Each long is folded into an int by XOR-ing its upper and lower 32 bits before mixing.
    result = 31 * result + ((int) (durationUs ^ (durationUs >>> 32)));
    result = 31 * result + ((int) (positionInWindowUs ^ (positionInWindowUs >>> 32)));
    result = 31 * result + (prepared ? 1 : 0);
    result = 31 * result + timeline.hashCode();
    return result;
  }

}
