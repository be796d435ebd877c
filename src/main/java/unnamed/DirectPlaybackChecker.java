/*
 * Asks the Android audio framework what the given output can play directly. supportedEncodings
 * tries each known encoding with a fixed channel mask of 12 at 48000 Hz and collects the ones
 * accepted. maxChannelCount counts down from ten channels and returns the first count whose layout
 * the output accepts for a given encoding and rate.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Iterator;

public abstract class DirectPlaybackChecker {
    public static ImmutableList supportedEncodings(AudioOutput audioOutput) {
        DefaultList defaultList = ImmutableList.DEFAULT;
        SetBuilder setBuilder = new SetBuilder();
        ArrayBackedMap encodings = AudioCapabilities.knownEncodings;
        KeySetView keySet = encodings.keySet;
        // Lazily create the cached key view
        if (keySet == null) {
            int size = encodings.size;
            Object[] keysAndValues = encodings.keysAndValues;
            KeyList keyList = new KeyList(keysAndValues, 0, size);
            keySet = encodings.keySet = new KeySetView(encodings, keyList);
        }
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            Integer encoding = (Integer) iterator.next();
            int encodingValue = encoding;
            // An encoding that needs a newer SDK than the device runs is skipped before the
            // platform is asked, so the framework is only queried with encodings its SDK level
            // allows.
            if (Util.SDK_INT < Util.minSdkForEncoding(encodingValue) || !AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder()
                    .setChannelMask(12).setEncoding(encodingValue).setSampleRate(48000).build(), (AudioAttributes) audioOutput.getAttributes().audioAttributes)) {
                continue;
            }
            setBuilder.add(encoding);
        }
        // Encoding 2 is added after the loop whatever its own check returned, so it is in every
        // result.
        setBuilder.add((Object) 2);
        return setBuilder.build();
    }

    public static int maxChannelCount(int encoding, int sampleRate, AudioOutput audioOutput) {
        for (int channelCount = 10; channelCount > 0; channelCount--) {
            int channelMask = Util.channelMaskFor(channelCount);
            // A zero mask means there is no layout for this count, so that count is skipped
            // without a platform query.
            if (channelMask != 0) {
                if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(channelMask).build(), (AudioAttributes) audioOutput.getAttributes().audioAttributes)) {
                    // Counting down makes the first accepted count the largest, e.g. if ten and
                    // nine fail and eight passes, the result is 8.
                    return channelCount;
                }
            }
        }
        // Zero means no count from ten down to one was accepted.
        return 0;
    }
}
