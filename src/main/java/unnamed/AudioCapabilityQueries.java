/*
 * Queries the audio manager using stream attributes taken from an AudioOutput.
 * getDirectCapabilities merges the channel masks of each accepted direct-playback profile into one
 * set per encoding and wraps the pairs in AudioCapabilities. getPreferredDevice returns the first
 * routed device wrapped in a DeviceHolder, or null.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AudioCapabilityQueries {

  /** Collects the encodings (and their channel masks) that can be played directly. */
  public static AudioCapabilities getDirectCapabilities(AudioManager manager, AudioOutput streamAttrs) {
    List<AudioProfile> profiles =
        manager.getDirectProfilesForAttributes(
            (AudioAttributes) streamAttrs.getAttributes().audioAttributes);
    HashMap channelMasksSet = new HashMap<>();
    // Encoding 2 is always in the result, seeded with the masks from FileUtils.toList(12) even if
    // no profile reports it.
    channelMasksSet.put(2, new HashSet<>(FileUtils.toList(12)));
    for (int j = 0; j < profiles.size(); ++j) {
      AudioProfile profile = profiles.get(j);
      // Profiles reporting encapsulation type 1 are skipped entirely.
      if (profile.getEncapsulationType() == 1) {
        continue;
      }
      int encoding = profile.getFormat();
      if (Util.isSupported(encoding)
          || AudioCapabilities.knownEncodings.containsKey(encoding)) {
        // Profiles sharing an encoding are merged into one set, so a mask reported twice appears
        // once.
        if (channelMasksSet.containsKey(encoding)) {
          Set existingChannelMasks = (Set) channelMasksSet.get(encoding);
          existingChannelMasks.addAll(
              FileUtils.toList(
                  profile.getChannelMasks()));
        } else {
          channelMasksSet.put(
              encoding,
              new HashSet<>(FileUtils.toList(
                  profile.getChannelMasks())));
        }
      }
    }
    Checks.checkNonnegative(4, "initialCapacity");
    // Growable array starting at four slots; adding a fifth entry calls Capacities.expanded(4, 5)
    // for the new length. Entry order follows the HashMap's iteration order, not encoding order.
    Object[] entries = new Object[4];
    int size = 0;
    for (Map.Entry entry : (Set<Map.Entry>) channelMasksSet.entrySet()) {
      AudioFormatEntry item =
          new AudioFormatEntry(
              (Integer) entry.getKey(),
              (Set) entry.getValue());
      if (entries.length < size + 1) {
        entries = Arrays.copyOf(entries, Capacities.expanded(entries.length, size + 1));
      }
      entries[size++] = item;
    }
    // Slots at or beyond size stay null, which is why size is passed along with the array.
    return new AudioCapabilities(ListFactory.fromArray(size, entries));
  }

  /** First device the attributes are routed to, or null. */
  public static DeviceHolder getPreferredDevice(
      AudioManager audioManager, AudioOutput audioDevice) {
    List<AudioDeviceInfo> devicesForAttributes;
    try {
      devicesForAttributes =
          audioManager.getAudioDevicesForAttributes(
              (AudioAttributes) audioDevice.getAttributes().audioAttributes);
    } catch (RuntimeException ex) {
      // A RuntimeException from the query is reported the same way as no routed device: null.
      return null;
    }
    if (devicesForAttributes.isEmpty()) {
      return null;
    }
    return new DeviceHolder(devicesForAttributes.get(0));
  }
}
