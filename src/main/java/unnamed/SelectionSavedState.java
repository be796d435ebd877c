/*
 * Saves a view's selected flag on top of the base view state: writeToParcel writes the superclass
 * state and then one byte, and the Parcel constructor reads them back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SelectionSavedState extends View.BaseSavedState {

    public boolean selected;

    public static final Parcelable.Creator<SelectionSavedState> CREATOR = new ParcelableCreator(2);

    public SelectionSavedState(Parcel parcel) {
        super(parcel);
        this.selected = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(
            Parcel parcel, int flags) {
        super.writeToParcel(parcel,
            flags);
        parcel.writeByte((byte) (this.selected ? 1 : 0));
    }

    /**
     * Wraps the superclass state; selected starts false here.
     */
    public SelectionSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
