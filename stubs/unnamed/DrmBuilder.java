package unnamed;

/** Media engine piece: the builder of a media item's DRM settings. */
public final class DrmBuilder {
    public Object scheme;
    public Object licenseUri;
    public Object keySet;
    public boolean multiSession;
    public boolean forceDefaultLicenseUri;
    public boolean playClearContent;
    public Object sessionKeys;
    public Object keySetId;
}
