/*
 * Immutable value holder for a push message: title, text, action, download URL, version string and
 * a force-install flag. Equality, hashing and toString cover all six fields.
 */
package unnamed;

public final class PushNotification {
    public final String action;
    public final String downloadUrl;
    public final boolean forceInstall;
    public final String message;
    public final String pushVersion;
    public final String title;

    /**
     * Parameter order matches field meaning: title, message, action, URL, version, then the flag.
     */
    public PushNotification(String title, String message, String action, String downloadUrl, String pushVersion, boolean forceInstall) {
        this.title = title;
        this.message = message;
        this.action = action;
        this.downloadUrl = downloadUrl;
        this.pushVersion = pushVersion;
        this.forceInstall = forceInstall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushNotification)) {
            return false;
        }
        PushNotification pushNotification = (PushNotification) obj;
        // String fields compare through Intrinsics.areEqual, and the flag compares with ==.
        return Intrinsics.areEqual(this.title, pushNotification.title) && Intrinsics.areEqual(this.message, pushNotification.message) && Intrinsics.areEqual(this.action, pushNotification.action) && Intrinsics.areEqual(this.downloadUrl, pushNotification.downloadUrl) && Intrinsics.areEqual(this.pushVersion, pushNotification.pushVersion) && this.forceInstall == pushNotification.forceInstall;
    }

    @Override
    public final int hashCode() {
        // title is dereferenced directly, so a null title makes hashCode throw
        // NullPointerException; message and action go through LayoutFactory.hashStep.
        int f = LayoutFactory.hashStep(LayoutFactory.hashStep(this.title.hashCode() * 31, 31, this.message), 31, this.action);
        String str = this.downloadUrl;
        // downloadUrl and pushVersion count as 0 when null.
        int hashCode = (f + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.pushVersion;
        // The flag adds 1231 or 1237, the same values Boolean.hashCode uses.
        return ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.forceInstall ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "PushNotification(title=" + this.title + ", message=" + this.message + ", action=" + this.action + ", downloadUrl=" + this.downloadUrl + ", pushVersion=" + this.pushVersion + ", forceInstall=" + this.forceInstall + ")";
    }
}
