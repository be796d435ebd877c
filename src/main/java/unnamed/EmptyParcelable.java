/*
 * A Command subtype whose writeToParcel writes nothing; its CREATOR is a ParcelCreator built with
 * argument 17.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends Command {

    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new ParcelCreator(17);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
    }
}
