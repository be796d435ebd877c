package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Library piece: the Parcelable creators of several classes, one per kind (7: ChapterFrame). */
public final class IndexedCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 7:
                return new ChapterFrame(parcel);
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new ChapterFrame[size];
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }
}
