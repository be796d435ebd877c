/*
 * Holds a parsed SCTE-35 private command, with its PTS adjustment, identifier and raw payload
 * bytes, and can travel between processes as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same order: ptsAdjustment, identifier, then the byte array. Otherwise,
 * reading the object back swaps the fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Scte35PrivateCommand extends Command {
    public static final Parcelable.Creator<Scte35PrivateCommand> CREATOR = new CreatorFactory(10);

    public final byte[] data;
    public final long identifier;
    public final long ptsAdjustment;

    public Scte35PrivateCommand(long identifier, byte[] data, long ptsAdjustment) {
        this.ptsAdjustment = ptsAdjustment;
        this.identifier = identifier;
        this.data = data;
    }

    @Override
    public final String toString() {
        // Only the two numbers appear in the text; the byte payload is left out.
        StringBuilder text = new StringBuilder("SCTE-35 PrivateCommand { ptsAdjustment=");
        text.append(this.ptsAdjustment);
        text.append(", identifier= ");
        text.append(this.identifier);
        text.append(" }");
        return text.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.ptsAdjustment);
        parcel.writeLong(this.identifier);
        parcel.writeByteArray(this.data);
    }

    public Scte35PrivateCommand(Parcel parcel) {
        this.ptsAdjustment = parcel.readLong();
        this.identifier = parcel.readLong();
        byte[] bytes = parcel.createByteArray();
        int apiLevel = Util.SDK_INT;
        this.data = bytes;
    }
}
