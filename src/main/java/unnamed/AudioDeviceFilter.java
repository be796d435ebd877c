/*
 * Decides whether an audio device of certain types is present. It builds a set of allowed type
 * codes that grows with the SDK level, then tests either one held device or every device the
 * manager reports against that set.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public abstract class AudioDeviceFilter {
    /**
     * Two codes are always added, two more at SDK 31 or higher and one more at 33 or higher, so
     * SDK 33 yields five codes.
     */
    private static IntArray buildTypes() {
        IntArrayBuilder typeBuilder = new IntArrayBuilder();
        Integer[] types = {8, 7};
        MiscUtils.checkLength(2, types);
        typeBuilder.ensureCapacity(typeBuilder.size + 2);
        System.arraycopy(types, 0, typeBuilder.values, typeBuilder.size, 2);
        typeBuilder.size += 2;
        int sdk = Platform.sdkInt;
        if (sdk >= 31) {
            Integer[] extraTypes = {26, 27};
            MiscUtils.checkLength(2, extraTypes);
            typeBuilder.ensureCapacity(typeBuilder.size + 2);
            System.arraycopy(extraTypes, 0, typeBuilder.values, typeBuilder.size, 2);
            typeBuilder.size += 2;
        }
        if (sdk >= 33) {
            typeBuilder.add(30);
        }
        return typeBuilder.build();
    }

    public static boolean hasAllowedDevice(AudioManager manager, DeviceHolder holder) {
        AudioDeviceInfo[] infos;
        // A null holder means every device is scanned; otherwise only the held device is tested.
        if (holder == null) {
            manager.getClass();
            infos = AudioDevices.getDevices(manager);
        } else {
            infos = new AudioDeviceInfo[]{holder.device};
        }
        IntSet allowed = buildTypes();
        int length = infos.length;
        for (int i = 0; i < length; i++) {
            // Returns on the first match; an empty device list gives false.
            if (allowed.contains(infos[i].getType())) {
                return true;
            }
        }
        return false;
    }
}
