package unnamed;

import android.content.Context;
import android.media.AudioManager;

import java.util.Collections;

/** Media engine piece: works out the audio capabilities of the current output (AudioCapabilities' own static part). */
public final class AudioCapabilities2 {
    private AudioCapabilities2() {
    }

    /**
     * Over Bluetooth, and before API 33, only 16-bit PCM in stereo is assumed; from API 33 the platform lists what
     * the output plays directly.
     */
    public static AudioCapabilities getCapabilities(Context context, AudioOutput attributes, DeviceHolder routedDevice) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Util.SDK_INT >= 33 && !AudioDeviceFilter.hasAllowedDevice(manager, routedDevice)) {
            return AudioCapabilityQueries.getDirectCapabilities(manager, attributes);
        }
        return new AudioCapabilities(ListFactory.fromArray(1,
                new Object[] {new AudioFormatEntry(2, Collections.singleton(12))}));
    }
}
