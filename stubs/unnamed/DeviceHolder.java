package unnamed;

import android.media.AudioDeviceInfo;

/** Media engine piece: holds the audio device playback is routed to. */
public final class DeviceHolder {
    public final AudioDeviceInfo device;

    public DeviceHolder(AudioDeviceInfo device) {
        this.device = device;
    }
}
