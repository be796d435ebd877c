/*
 * Parcelable view state that adds one nested Parcelable after the data written by BaseState, and
 * reads it back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends BaseState {

    public static final Parcelable.Creator<SavedState> CREATOR = new CreatorFactory(1);

    public Parcelable savedState;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null class loader falls back to LayoutManager's loader, so the nested state can still
        // be unparcelled.
        savedState = parcel.readParcelable(classLoader == null ? LayoutManager.class.getClassLoader() : classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written after the superclass data, matching the read order in the Parcel constructor.
        parcel.writeParcelable(savedState, 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
