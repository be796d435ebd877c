/*
 * Holds final DRM settings copied from a DrmBuilder, and checks during construction that the
 * scheme UUID is non-null. Equality compares every field, with the key set ID compared by array
 * content. hashCode folds the same fields together with the multiplier 31.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class DrmConfiguration {
    public final UUID uuid;
    public final Uri licenseUri;
    public final DrmKeys keySet;
    public final boolean multiSession;
    public final boolean forceDefaultLicenseUri;
    public final boolean playClearContent;
    public final ImmutableList sessionKeys;
    public final byte[] keySetId;

    static {
        Strings2.toKeys(0, 1, 2, 3, 4);
        Util.I(5);
        Util.I(6);
        Util.I(7);
    }

    public DrmConfiguration(DrmBuilder builder) {
        // validLicenseUri is false only when forceDefaultLicenseUri is set while licenseUri is
        // null, and that flag is passed to Assertions.q.
        boolean validLicenseUri = !builder.forceDefaultLicenseUri || builder.licenseUri != null;
        Assertions.q(validLicenseUri);
        UUID uuid = (UUID) builder.scheme;
        Objects.requireNonNull(uuid);
        this.uuid = uuid;
        this.licenseUri = (Uri) builder.licenseUri;
        this.keySet = (DrmKeys) builder.keySet;
        this.multiSession = builder.multiSession;
        this.forceDefaultLicenseUri = builder.forceDefaultLicenseUri;
        this.playClearContent = builder.playClearContent;
        this.sessionKeys = (ImmutableList) builder.sessionKeys;
        byte[] keySetId = (byte[]) builder.keySetId;
        // The key set ID array is copied, so later writes to the builder's array do not reach this
        // object; equals then compares it by content.
        this.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrmConfiguration)) {
            return false;
        }
        DrmConfiguration drmConfig = (DrmConfiguration) obj;
        return this.uuid.equals(drmConfig.uuid) && Util.a(this.licenseUri, drmConfig.licenseUri) && Util.a(this.keySet, drmConfig.keySet) && this.multiSession == drmConfig.multiSession && this.forceDefaultLicenseUri == drmConfig.forceDefaultLicenseUri && this.playClearContent == drmConfig.playClearContent && this.sessionKeys.equals(drmConfig.sessionKeys) && Arrays.equals(this.keySetId, drmConfig.keySetId);
    }

    @Override
    public final int hashCode() {
        int m = this.uuid.hashCode() * 31;
        Uri uri = this.licenseUri;
        // Fields fold in this order: uuid, licenseUri (0 when null), keySet, the three flags as 1
        // or 0, sessionKeys, then keySetId. The running value is multiplied by 31 between steps.
        return Arrays.hashCode(this.keySetId) + ((this.sessionKeys.hashCode() + ((((((((((uri != null ? uri.hashCode() : 0) + m) * 31) + this.keySet.hashCode()) * 31) + (this.multiSession ? 1 : 0)) * 31) + (this.forceDefaultLicenseUri ? 1 : 0)) * 31) + (this.playClearContent ? 1 : 0)) * 31) * 31);
    }
}
