package unnamed;

import android.net.Uri;

import java.util.Arrays;

/** Description of an ad group. */
public final class AdGroup {

  /**
   * This class's only constructor always sets this to 0, sets contentResumeOffsetUs to 0 and sets
   * isLive to false.
   */
  public final long timeUs;
  public final int count;
  public final int playedCount;
  /** The states of the ads in the ad group. */
  public final
  int[] states;
  /** The media item for each ad. Entries may be null if no media item is set. */
  public final MediaItemFactory[] mediaItems;
  public final long[] durationsUs;
  public final long contentResumeOffsetUs;
  public final boolean isLive;
  /** The media uris for each ad in the ad group. Entries are null where no media item is set. */
  public final Uri[] mediaUris;

  static {
    Strings2.toKeys(0, 1, 2, 3, 4);
    AudioFormats.toKey(5);
    AudioFormats.toKey(6);
    AudioFormats.toKey(7);
    AudioFormats.toKey(8);
  }

  public AdGroup(
      int count,
      int playedCount,
      int[] states,
      MediaItemFactory[] mediaItems,
      long[] durationsUs) {
    // Each state must pair with a media item. mediaUris takes its length from mediaItems, so it
    // matches states too.
    Assertions.checkArgument(states.length == mediaItems.length);
    this.timeUs = 0;
    this.count = count;
    this.playedCount = playedCount;
    this.states = states;
    this.mediaItems = mediaItems;
    this.durationsUs = durationsUs;
    this.contentResumeOffsetUs = 0;
    this.isLive = false;
    this.mediaUris = new Uri[mediaItems.length];
    for (int i = 0; i < mediaUris.length; i++) {
      MediaItemFactory mediaItem = mediaItems[i];
      // A null media item gives a null URI at the same index.
      mediaUris[i] = mediaItem == null ? null : mediaItem.mediaUri.uri;
    }
  }

  /**
   * Returns the first index after the passed ad index whose state is 0 or 1, or {@code
   * states.length} if there is none. For live groups the index right after the passed one is
   * returned.
   */
  public int nextAdIndex(int statesLength) {
    // The scan starts one past the given index. A value of -1 scans from 0. With states {2, 0, 3}:
    // passing 0 returns 1, and passing 1 returns 3, which is the length.
    int statesLength2 = statesLength + 1;
    // For live groups the loop is skipped, so the result can exceed states.length.
    while (statesLength2 < states.length && !isLive) {
      if (states[statesLength2] == 0 || states[statesLength2] == 1) {
        break;
      }
      statesLength2++;
    }
    return statesLength2;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    AdGroup adGroup = (AdGroup) obj;
    // mediaUris is left out because it is derived from mediaItems.
    return timeUs == adGroup.timeUs
        && count == adGroup.count
        && playedCount == adGroup.playedCount
        && Arrays.equals(mediaItems, adGroup.mediaItems)
        && Arrays.equals(states, adGroup.states)
        && Arrays.equals(durationsUs, adGroup.durationsUs)
        && contentResumeOffsetUs == adGroup.contentResumeOffsetUs
        && isLive == adGroup.isLive;
  }

  @Override
  public int hashCode() {
    int result = count;
    result = 31 * result + playedCount;
    // This folds the 64-bit value into an int, the same way Long.hashCode does.
    result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
    result = 31 * result + Arrays.hashCode(mediaItems);
    result = 31 * result + Arrays.hashCode(states);
    result = 31 * result + Arrays.hashCode(durationsUs);
    result = 31 * result + (int) (contentResumeOffsetUs ^ (contentResumeOffsetUs >>> 32));
    result = 31 * result + (isLive ? 1 : 0);
    return result;
  }
}
