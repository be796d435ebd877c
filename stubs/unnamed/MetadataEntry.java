package unnamed;

import android.os.Parcelable;

/** Media engine piece: an entry of media metadata; by default it wraps nothing and adds nothing to the media info. */
public interface MetadataEntry extends Parcelable {
    default Format2 getWrappedMetadataFormat() {
        return null;
    }

    default byte[] getWrappedMetadataBytes() {
        return null;
    }

    default void populateMediaMetadata(MediaInfoBuilder builder) {
    }
}
