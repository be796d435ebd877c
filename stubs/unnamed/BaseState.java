package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media engine piece: base of the decoder buffers, the flags a buffer carries and a counter its subclasses reset.
 * List-widget piece too: base of a saved view state, which parcels the state of the view's super class first.
 */
public abstract class BaseState implements Parcelable {
    public int flags;
    public int count;
    public Parcelable superState;

    public BaseState() {
    }

    public BaseState(Parcelable superState) {
        this.superState = superState;
    }

    public BaseState(Parcel parcel, ClassLoader classLoader) {
        this.superState = parcel.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        parcel.writeParcelable(superState, parcelFlags);
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}
