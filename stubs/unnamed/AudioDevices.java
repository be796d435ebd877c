package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** Media engine piece: lists the audio output devices. */
public final class AudioDevices {
    private AudioDevices() {
    }

    public static AudioDeviceInfo[] getDevices(AudioManager manager) {
        return manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }
}
