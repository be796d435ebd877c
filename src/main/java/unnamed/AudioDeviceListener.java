/*
 * Recomputes audio capabilities whenever output devices are added or removed, and passes the
 * result to the host. On removal, a routed device that is among the removed ones is cleared first.
 * The new capabilities are then computed without that device.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceListener extends AudioDeviceCallback {
    public final AudioDeviceHost host;

    public AudioDeviceListener(AudioDeviceHost host) {
        this.host = host;
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        AudioDeviceHost host = this.host;
        host.onCapabilitiesChanged(AudioCapabilities2.getCapabilities(host.context, host.audioAttributes, host.routedDevice));
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        if (Util2.contains(audioDeviceInfoArr, this.host.routedDevice)) {
            this.host.routedDevice = null;
        }
        AudioDeviceHost host = this.host;
        host.onCapabilitiesChanged(AudioCapabilities2.getCapabilities(host.context, host.audioAttributes, host.routedDevice));
    }
}
