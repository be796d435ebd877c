package unnamed;

import java.util.Set;

/** Media engine piece: an encoding the output plays directly, with the channel masks it takes for it. */
public final class AudioFormatEntry {
    public final int encoding;
    public final Set channelMasks;

    public AudioFormatEntry(Integer encoding, Set channelMasks) {
        this.encoding = encoding;
        this.channelMasks = channelMasks;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioFormatEntry)) {
            return false;
        }
        AudioFormatEntry other = (AudioFormatEntry) obj;
        return encoding == other.encoding && channelMasks.equals(other.channelMasks);
    }

    @Override
    public int hashCode() {
        return 31 * encoding + channelMasks.hashCode();
    }
}
