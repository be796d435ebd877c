package unnamed;

import android.net.Uri;

import java.util.UUID;

/** Media engine piece: the DRM settings of a media item, taken from its builder. */
public final class DrmConfig {
    public final UUID scheme;
    public final Uri licenseUri;

    public DrmConfig(DrmBuilder builder) {
        this.scheme = (UUID) builder.scheme;
        this.licenseUri = (Uri) builder.licenseUri;
    }
}
