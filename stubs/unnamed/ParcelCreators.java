package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Media engine piece: the parcel creator of several classes, chosen by kind (18: SegmentList). */
public final class ParcelCreators implements Parcelable.Creator {
    public final int kind;

    public ParcelCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 18:
                return new SegmentList(parcel);
            default:
                throw new IllegalStateException("Unknown creator kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 18:
                return new SegmentList[size];
            default:
                throw new IllegalStateException("Unknown creator kind " + kind);
        }
    }
}
