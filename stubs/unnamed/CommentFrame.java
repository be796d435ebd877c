package unnamed;

import android.os.Parcel;

/** Media engine piece: an ID3 comment frame (COMM): description and text. */
public final class CommentFrame extends NamedParcelable implements MetadataEntry {
    public String description;
    public String text;

    public CommentFrame() {
        super("COMM");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(description);
        parcel.writeString(text);
    }
}
