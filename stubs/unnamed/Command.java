package unnamed;

import android.os.Parcelable;

/** Media engine piece: base of the parcelable splice-command metadata entries. */
public abstract class Command implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
