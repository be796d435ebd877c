/*
 * Metadata entry carrying a capture frame rate and an SVC temporal layer count, written to and
 * rebuilt from a Parcel. It wraps no other format and adds nothing to media metadata.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CaptureFrameRateInfo implements MetadataEntry {
    public static final Parcelable.Creator<CaptureFrameRateInfo> CREATOR = new MetadataCreator(15);
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    /**
     * Takes the layer count first, which is the opposite of the parcel order.
     */
    public CaptureFrameRateInfo(int svcTemporalLayerCount, float captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    /**
     * Reads the float and then the int, the same order writeToParcel writes; changing one side
     * alone would corrupt both values.
     */
    public CaptureFrameRateInfo(Parcel parcel) {
        this.captureFrameRate = parcel.readFloat();
        this.svcTemporalLayerCount = parcel.readInt();
    }

    @Override
    public final Format2 getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MediaInfoBuilder builder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CaptureFrameRateInfo.class == obj.getClass()) {
            CaptureFrameRateInfo captureFrameRateInfo = (CaptureFrameRateInfo) obj;
            // The float is compared with ==, so an entry whose rate is NaN never equals a copy of
            // itself; only the identity check above matches it.
            if (this.captureFrameRate == captureFrameRateInfo.captureFrameRate && this.svcTemporalLayerCount == captureFrameRateInfo.svcTemporalLayerCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31, so the result is (Float hash + 527) * 31 + layer count.
        return ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31) + this.svcTemporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.svcTemporalLayerCount);
    }
}
