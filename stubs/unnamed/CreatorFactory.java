/*
 * Builds by kind: 1 gives SavedState with the class loader (null from the one-argument call), 10
 * Scte35PrivateCommand, and any other kind throws.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Library piece: the Parcelable creators of several classes, one per kind (1: SavedState, 10: Scte35PrivateCommand). */
public final class CreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 1:
                return new SavedState(parcel, classLoader);
            case 10:
                return new Scte35PrivateCommand(parcel);
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new SavedState[size];
            case 10:
                return new Scte35PrivateCommand[size];
            default:
                throw new IllegalStateException("No creator of kind " + kind);
        }
    }
}
