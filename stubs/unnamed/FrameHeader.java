/*
 * Decodes a header by the same checks and arithmetic as the engine's MPEG audio header, but the
 * bitrate it finds only feeds the frame size and is not kept, and no version field is stored.
 */
package unnamed;

/** Media engine piece: an MPEG audio frame header (layer, sample rate, channels, frame size) read from 4 bytes. */
public final class FrameHeader {
    private static final String[] MIME_TYPE_BY_LAYER = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    private static final int[] SAMPLE_RATE_V1 = {44100, 48000, 32000};
    private static final int[] BITRATE_V1_L1 = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000,
            320000, 352000, 384000, 416000, 448000};
    private static final int[] BITRATE_V2_L1 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000,
            160000, 176000, 192000, 224000, 256000};
    private static final int[] BITRATE_V1_L2 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000,
            192000, 224000, 256000, 320000, 384000};
    private static final int[] BITRATE_V1_L3 = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
            160000, 192000, 224000, 256000, 320000};
    private static final int[] BITRATE_V2 = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000,
            112000, 128000, 144000, 160000};

    // The MIME type of the layer.
    public String codecName;
    public int frameSize;
    public int sampleRate;
    public int channelCount;
    public int samplesPerFrame;

    /** Reads a header; false (fields unchanged) when the sync bits or a code are invalid. */
    public boolean parse(int header) {
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return false;
        }
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int sampleRateIndex = (header >>> 10) & 3;
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
            return false;
        }
        codecName = MIME_TYPE_BY_LAYER[3 - layer];
        int rate = SAMPLE_RATE_V1[sampleRateIndex];
        if (version == 2) {
            rate /= 2;
        } else if (version == 0) {
            rate /= 4;
        }
        sampleRate = rate;
        int padding = (header >>> 9) & 1;
        samplesPerFrame = layer == 3 ? 384 : layer == 2 || version == 3 ? 1152 : 576;
        int bitrate;
        if (layer == 3) {
            bitrate = version == 3 ? BITRATE_V1_L1[bitrateIndex - 1] : BITRATE_V2_L1[bitrateIndex - 1];
            frameSize = (12 * bitrate / rate + padding) * 4;
        } else if (version == 3) {
            bitrate = layer == 2 ? BITRATE_V1_L2[bitrateIndex - 1] : BITRATE_V1_L3[bitrateIndex - 1];
            frameSize = 144 * bitrate / rate + padding;
        } else {
            bitrate = BITRATE_V2[bitrateIndex - 1];
            frameSize = (layer == 1 ? 72 : 144) * bitrate / rate + padding;
        }
        channelCount = ((header >> 6) & 3) == 3 ? 1 : 2;
        return true;
    }
}
