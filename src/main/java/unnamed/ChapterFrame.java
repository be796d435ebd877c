/*
 * Holds a chapter frame tagged "CHAP": an id, start and end offsets, start and end times, and
 * nested frames. Frames are compared by value. A frame can be rebuilt from a Parcel by the second
 * constructor, which must read in exactly the order writeToParcel writes: a string, two ints, two
 * longs, then a count followed by that many parcelables.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** ID3 chapter frame. */
public final class ChapterFrame extends NamedParcelable {

  public static final Parcelable.Creator<ChapterFrame> CREATOR = new IndexedCreator(7);

  public final String chapterId;
  public final int startOffset;
  public final int endOffset;
  public final long startTimeMs;
  public final long endTimeMs;
  public final NamedParcelable[] subFrames;

  public ChapterFrame(
      String chapterId,
      int startOffset,
      int endOffset,
      long startTimeMs,
      long endTimeMs,
      NamedParcelable[] subFrames) {
    // Both constructors pass the same tag, so a frame read back from a Parcel keeps it.
    super("CHAP");
    this.chapterId = chapterId;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.subFrames = subFrames;
  }

  public ChapterFrame(Parcel in) {
    super("CHAP");
    chapterId = in.readString();
    startOffset = in.readInt();
    endOffset = in.readInt();
    startTimeMs = in.readLong();
    endTimeMs = in.readLong();
    // The count written first sizes the array; a count of zero gives an empty sub-frame array.
    int subFrameCount = in.readInt();
    subFrames = new NamedParcelable[subFrameCount];
    for (int i = 0; i < subFrameCount; i++) {
      subFrames[i] = in.readParcelable(NamedParcelable.class.getClassLoader());
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    ChapterFrame other = (ChapterFrame) obj;
    // Arrays.equals compares sub-frames pairwise with their own equals, so order and length both
    // matter.
    return startOffset == other.startOffset
        && endOffset == other.endOffset
        && startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && Util.areEqual(chapterId, other.chapterId)
        && Arrays.equals(subFrames, other.subFrames);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + startOffset;
    result = 31 * result + endOffset;
    // The casts keep only the low 32 bits of each time. subFrames is left out, which still gives
    // equal frames equal hashes.
    result = 31 * result + (int) startTimeMs;
    result = 31 * result + (int) endTimeMs;
    result = 31 * result + (chapterId != null ? chapterId.hashCode() : 0);
    return result;
  }

  // Parcelable implementation.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Reordering these writes without reordering the Parcel constructor would misread every later
    // field.
    dest.writeString(chapterId);
    dest.writeInt(startOffset);
    dest.writeInt(endOffset);
    dest.writeLong(startTimeMs);
    dest.writeLong(endTimeMs);
    // subFrames must be non-null here, because its length is read directly.
    dest.writeInt(subFrames.length);
    for (NamedParcelable subFrame : subFrames) {
      dest.writeParcelable(subFrame, 0);
    }
  }
}
