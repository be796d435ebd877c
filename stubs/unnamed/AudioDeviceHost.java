package unnamed;

import android.content.Context;

/** Media engine piece: follows the audio output devices and keeps the capabilities of the current output. */
public final class AudioDeviceHost {
    public final Context context;
    public final AudioOutput audioAttributes;
    public DeviceHolder routedDevice;
    public AudioCapabilities audioCapabilities;

    public AudioDeviceHost(Context context, AudioOutput audioAttributes, DeviceHolder routedDevice) {
        this.context = context;
        this.audioAttributes = audioAttributes;
        this.routedDevice = routedDevice;
    }

    public void onCapabilitiesChanged(AudioCapabilities capabilities) {
        this.audioCapabilities = capabilities;
    }
}
