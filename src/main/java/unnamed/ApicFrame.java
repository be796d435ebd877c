/*
 * Holds one attached-picture metadata entry under the fixed label "APIC": a MIME type, a
 * description, a picture type code and the raw image bytes. The entry reaches other components by
 * parceling, and the Parcel constructor reads the fields back in the same order that writeToParcel
 * writes them. populate passes only the bytes and the type code on to the media info builder.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApicFrame extends NamedParcelable
{
    public static final Parcelable.Creator<ApicFrame> CREATOR;
    public final String description;
    public final byte[] pictureData;
    public final int pictureType;
    public final String mimeType;
    
    static {
        CREATOR = new ApicFrameCreator(1);
    }
    
    /**
     * The first string becomes the MIME type and the second the description. The byte array is
     * stored as given, so later changes made through the caller's reference also appear here.
     */
    public ApicFrame(final String s, final String s2, final int pictureType, final byte[] pictureData) {
        super("APIC");
        this.mimeType = s;
        this.description = s2;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }
    
    /**
     * Reads the fields in the order writeToParcel writes them: MIME type, description, type, then
     * bytes. Changing either order without the other puts values in the wrong fields.
     */
    public ApicFrame(final Parcel parcel) {
        super("APIC");
        final String mimeType = parcel.readString();
        final int value = Util.SDK_INT;
        this.mimeType = mimeType;
        this.description = parcel.readString();
        this.pictureType = parcel.readInt();
        this.pictureData = parcel.createByteArray();
    }
    
    @Override
    public final void populate(final MediaInfoBuilder mediaInfoBuilder) {
        mediaInfoBuilder.setArtwork(this.pictureData, this.pictureType);
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean equals = true;
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Two entries are equal only when all four fields match, and the picture bytes are
            // compared by content rather than by reference.
            if (ApicFrame.class == o.getClass()) {
                final ApicFrame apicFrame = (ApicFrame)o;
                if (this.pictureType != apicFrame.pictureType || !Util.areEqual(this.mimeType, apicFrame.mimeType) || !Util.areEqual(this.description, apicFrame.description) || !Arrays.equals(this.pictureData, apicFrame.pictureData)) {
                    return false;
                }
                return equals;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Combines the type, the MIME type, the description and the bytes with multiplier 31, and
        // a null string counts as 0. For example, type 3 with null strings and an empty array
        // gives ((530·31)·31)·31 + 1 = 15789231.
        final int pictureType = this.pictureType;
        final String mimeType = this.mimeType;
        final int n = 0;
        int hashCode;
        if (mimeType != null) {
            hashCode = mimeType.hashCode();
        }
        else {
            hashCode = 0;
        }
        final int n2 = (pictureType + 527) * 31 + hashCode;
        final String description = this.description;
        int hashCode2 = n;
        if (description != null) {
            hashCode2 = description.hashCode();
        }
        return Arrays.hashCode(this.pictureData) + (n2 * 31 + hashCode2) * 31;
    }
    
    @Override
    public final String toString() {
        // The picture bytes and the type code are not part of this text.
        return this.label + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.pictureType);
        parcel.writeByteArray(this.pictureData);
    }
}
