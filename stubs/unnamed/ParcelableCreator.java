package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Library piece: the Parcelable creators of several classes, one per kind (2: SelectionSavedState, 8: ChapterTocFrame). */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 2:
                return new SelectionSavedState(parcel);
            case 8:
                return new ChapterTocFrame(parcel);
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                return new SelectionSavedState[size];
            case 8:
                return new ChapterTocFrame[size];
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }
}
