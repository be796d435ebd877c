package unnamed;

/** Media engine piece: the size in bytes of an AC-3 sync frame from its sample rate and frame size codes. */
public final class FrameSizeTable {
    // Frame sizes in 16-bit words at 44.1 kHz, by half the frame size code.
    private static final int[] WORDS_44_1 = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835,
            975, 1114, 1253, 1393};

    private FrameSizeTable() {
    }

    /** -1 for a code out of range. */
    public static int lookup(int sampleRateCode, int frameSizeCode) {
        if (sampleRateCode < 0 || sampleRateCode >= 3 || frameSizeCode < 0 || frameSizeCode >= 38) {
            return -1;
        }
        int sampleRate = wp.SAMPLE_RATE_BY_FSCOD[sampleRateCode];
        if (sampleRate == 44100) {
            return (WORDS_44_1[frameSizeCode / 2] + frameSizeCode % 2) * 2;
        }
        int bitrate = wp.BITRATE_BY_HALF_FRMSIZECOD[frameSizeCode / 2];
        return sampleRate == 32000 ? bitrate * 6 : bitrate * 4;
    }
}
