/*
 * Holds a table-of-contents frame tagged "CTOC" and round-trips it through a Parcel: element ID,
 * ordered and top-level flags, child element IDs and nested frames. writeToParcel and the Parcel
 * constructor must keep the same field order: string, two flag bytes, string array, count, then
 * each sub-frame. equals compares every field, while hashCode uses only the flags and the element
 * ID.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterTocFrame extends NamedParcelable {

    public final String elementId;

    public final NamedParcelable[] subFrames;

    public final String[] childElementIds;

    public final boolean isOrdered;

    public final boolean isTopLevel;

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new ParcelableCreator(8);

    public ChapterTocFrame(Parcel parcel) {
        super("CTOC");

        String id = parcel.readString();
        int sdkInt = Util.SDK_INT;
        this.elementId = id;
        // Each flag is one byte, and any nonzero value reads as true, matching the 1/0 bytes
        // written by writeToParcel.
        this.isOrdered = parcel.readByte() != ((byte) 0);
        this.isTopLevel = parcel.readByte() != ((byte) 0);
        this.childElementIds = parcel.createStringArray();
        // The count written ahead of the sub-frames sizes the array, and each element is read with
        // the NamedParcelable class loader so its concrete subclass can be resolved.
        int frameCount = parcel.readInt();
        this.subFrames = new NamedParcelable[frameCount];
        for (int i = 0; i < frameCount; i++) {
            this.subFrames[i] = (NamedParcelable) parcel.readParcelable(
                NamedParcelable.class.getClassLoader());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChapterTocFrame.class != obj.getClass()) {
            return false;
        }
        ChapterTocFrame chapterTocFrame = (ChapterTocFrame) obj;
        // Arrays.equals compares child IDs and sub-frames element by element, so frames holding
        // separate but equal arrays are equal.
        return this.isOrdered == chapterTocFrame.isOrdered && this.isTopLevel == chapterTocFrame.isTopLevel &&
            Util.areEqual(this.elementId,
                chapterTocFrame.elementId) &&
            Arrays.equals(this.childElementIds,
                chapterTocFrame.childElementIds) &&

            Arrays.equals(this.subFrames,
                chapterTocFrame.subFrames);
    }

    @Override
    public int hashCode() {
        // The arrays are left out of the hash, which still keeps equal frames hashing equally; for
        // example, ordered, not top-level and a null elementId give (527+1)*31+0 = 16368, then
        // 16368*31+0 = 507408.
        int i =

            ((527 + (this.isOrdered ? 1 : 0)) * 31) +
                (this.isTopLevel ? 1 : 0);

        return (i * 31) + (this.elementId != null ? this.elementId.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.elementId);
        dest.writeByte((byte) (this.isOrdered ? 1 : 0));
        dest.writeByte((byte) (this.isTopLevel ? 1 : 0));
        dest.writeStringArray(this.childElementIds);

        // The length goes first so the reader knows how many parcelables follow.
        dest.writeInt(this.subFrames.length);
        for (NamedParcelable namedParcelable : this.subFrames) {
            dest.writeParcelable(namedParcelable, 0);
        }
    }

    /**
     * The arrays are stored by reference, without copying.
     */
    public ChapterTocFrame(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, NamedParcelable[] subFrames) {
        super("CTOC");
        this.elementId =
            elementId;
        this.isOrdered =
            isOrdered;

        this.isTopLevel =
            isTopLevel;

        this.childElementIds =
            childElementIds;

        this.subFrames =
            subFrames;
    }
}
