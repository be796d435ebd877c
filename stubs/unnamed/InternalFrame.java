package unnamed;

import android.os.Parcel;

/** Media engine piece: an ID3 internal frame ("----"): domain, description and text. */
public final class InternalFrame extends NamedParcelable implements MetadataEntry {
    public String domain;
    public String description;
    public String text;

    public InternalFrame() {
        super("----");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(domain);
        parcel.writeString(description);
        parcel.writeString(text);
    }
}
