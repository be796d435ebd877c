/*
 * Immutable value holder for an app update check: version strings, variant and license tier,
 * release notes and message, update flags, and download URL, size and SHA-256 checksum. Equality,
 * hashing and toString cover all eleven fields.
 */
package unnamed;

public final class AppVersionInfo {
    public final String checksumSha256;
    public final long fileSize;
    public final boolean forceUpdate;
    public final String installedVersion;
    public final String latestVersion;
    public final String licenseTier;
    public final String releaseNotes;
    public final String updateMessage;
    public final boolean updateAvailable;
    public final String variant;
    public final String downloadUrl;

    /**
     * Parameter order differs from field declaration order, and several neighbouring parameters
     * are Strings the compiler cannot tell apart, so callers must pass arguments in exactly this
     * order.
     */
    public AppVersionInfo(String latestVersion, String variant, String licenseTier, String releaseNotes, boolean forceUpdate, boolean updateAvailable, String installedVersion, String updateMessage, String downloadUrl, long fileSize, String checksumSha256) {
        this.latestVersion = latestVersion;
        this.variant = variant;
        this.licenseTier = licenseTier;
        this.releaseNotes = releaseNotes;
        this.forceUpdate = forceUpdate;
        this.updateAvailable = updateAvailable;
        this.installedVersion = installedVersion;
        this.updateMessage = updateMessage;
        this.downloadUrl = downloadUrl;
        this.fileSize = fileSize;
        this.checksumSha256 = checksumSha256;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersionInfo)) {
            return false;
        }
        AppVersionInfo appVersionInfo = (AppVersionInfo) obj;
        // Every field takes part: String fields go through Intrinsics.areEqual, and primitives
        // compare with ==.
        return Intrinsics.areEqual(this.latestVersion, appVersionInfo.latestVersion) && Intrinsics.areEqual(this.variant, appVersionInfo.variant) && Intrinsics.areEqual(this.licenseTier, appVersionInfo.licenseTier) && Intrinsics.areEqual(this.releaseNotes, appVersionInfo.releaseNotes) && this.forceUpdate == appVersionInfo.forceUpdate && this.updateAvailable == appVersionInfo.updateAvailable && Intrinsics.areEqual(this.installedVersion, appVersionInfo.installedVersion) && Intrinsics.areEqual(this.updateMessage, appVersionInfo.updateMessage) && Intrinsics.areEqual(this.downloadUrl, appVersionInfo.downloadUrl) && this.fileSize == appVersionInfo.fileSize && Intrinsics.areEqual(this.checksumSha256, appVersionInfo.checksumSha256);
    }

    @Override
    public final int hashCode() {
        // latestVersion is dereferenced directly, so hashing an instance whose latestVersion is
        // null throws NullPointerException. The booleans add 1231 for true and 1237 for false, the
        // values Boolean.hashCode uses.
        int f = LayoutFactory.hashStep(LayoutFactory.hashStep((((LayoutFactory.hashStep(LayoutFactory.hashStep(LayoutFactory.hashStep(this.latestVersion.hashCode() * 31, 31, this.variant), 31, this.licenseTier), 31, this.releaseNotes) + (this.forceUpdate ? 1231 : 1237)) * 31) + (this.updateAvailable ? 1231 : 1237)) * 31, 31, this.installedVersion), 31, this.updateMessage);
        String str = this.downloadUrl;
        // downloadUrl and checksumSha256 are null-checked here and contribute 0 when null.
        int hashCode = (f + (str == null ? 0 : str.hashCode())) * 31;
        long j = this.fileSize;
        // Folds the long into an int the way Long.hashCode does. For fileSize 4294967301 (2^32 +
        // 5), 4294967301 XOR 1 gives 4294967300, whose low 32 bits are 4.
        int i = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        String str2 = this.checksumSha256;
        return i + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The last field and the closing parenthesis are passed to LayoutFactory.concatenate
        // instead of being appended here.
        return LayoutFactory.concatenate(new StringBuilder("AppVersionInfo(latestVersion=").append(this.latestVersion)
                .append(", variant=").append(this.variant).append(", licenseTier=").append(this.licenseTier)
                .append(", releaseNotes=").append(this.releaseNotes).append(", forceUpdate=").append(this.forceUpdate)
                .append(", updateAvailable=").append(this.updateAvailable).append(", installedVersion=")
                .append(this.installedVersion).append(", updateMessage=").append(this.updateMessage)
                .append(", downloadUrl=").append(this.downloadUrl).append(", fileSize=").append(this.fileSize)
                .append(", checksumSha256="), this.checksumSha256, ")");
    }
}
