package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Library piece: the Parcelable creators of several classes, one per kind (17: EmptyParcelable). */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 17:
                return new EmptyParcelable();
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 17:
                return new EmptyParcelable[size];
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }
}
