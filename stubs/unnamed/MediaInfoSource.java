package unnamed;

import android.os.Parcelable;

/** Media engine piece: a metadata entry; it may add to the media info, and may wrap bytes of another format. */
public interface MediaInfoSource extends Parcelable {
    void populate(MediaInfoBuilder builder);

    byte[] getWrappedBytes();

    Format2 getWrappedFormat();
}
