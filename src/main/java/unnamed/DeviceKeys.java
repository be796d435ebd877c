package unnamed;

/** The key with which the device's requests to the backend are signed (a hidden setting). */
public final class DeviceKeys {
    public static final DeviceKeys keys = new DeviceKeys();

    public String getSecret() {
        return ConfigDecryptor.decrypt("DEVICE_SECRET", "");
    }
}
