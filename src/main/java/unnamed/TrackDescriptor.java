/*
 * Value type describing a track by group and item ids plus four strings that may be null, with
 * equality, hashing and Parcel support. writeToParcel writes two ints and then four strings in the
 * order the Parcel constructor reads them, so a written descriptor reads back equal to itself.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TrackDescriptor implements Parcelable {

    public final int groupId;
    public final int itemId;
    public final String name;
    public final String value;
    public final String sourceUri;
    public final String altText;

    public TrackDescriptor(final int groupId, final int itemId, final String name, final String value, String sourceUri, String altText) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.name = name;
        this.value = value;
        this.sourceUri = sourceUri;
        this.altText = altText;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, and the strings compare through TextUtils.equals, which
        // treats two nulls as equal.
        if (obj == null || TrackDescriptor.class != obj.getClass()) {
            return false;
        }
        TrackDescriptor other = (TrackDescriptor) obj;
        return groupId == other.groupId
                && itemId == other.itemId
                && TextUtils.equals(name, other.name)
                && TextUtils.equals(value, other.value)
                && TextUtils.equals(sourceUri, other.sourceUri)
                && TextUtils.equals(altText, other.altText);
    }

    @Override
    public final int hashCode() {
        // Combines the fields by multiplying by 31, with a null string adding 0, so descriptors
        // that are equal also hash alike.
        int result = groupId;
        result = 31 * result + itemId;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (sourceUri != null ? sourceUri.hashCode() : 0);
        result = 31 * result + (altText != null ? altText.hashCode() : 0);
        return result;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupId);
        dest.writeInt(this.itemId);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.sourceUri);
        dest.writeString(this.altText);
    }

    public static final Parcelable.Creator<TrackDescriptor> CREATOR = new MultiCreator(18);

    /**
     * Reads the fields in writeToParcel's order, and any string may come back null.
     */
    public TrackDescriptor(final Parcel in) {
        groupId = in.readInt();
        itemId = in.readInt();
        name = in.readString();
        value = in.readString();
        sourceUri = in.readString();
        altText = in.readString();
    }
}
