package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Library piece: the Parcelable creators of several classes, one per kind (15: CaptureFrameRateInfo). */
public final class MetadataCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public MetadataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 15:
                return new CaptureFrameRateInfo(parcel);
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 15:
                return new CaptureFrameRateInfo[size];
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }
}
