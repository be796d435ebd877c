package unnamed;

import java.util.List;

/**
 * Media engine piece: the AC-3 tables and frame size.
 * HTTP client piece too: base of the certificate chain cleaners; l(hostname, chain) returns the
 * chain from the server's certificate up to a trusted root, or throws SSLPeerUnverifiedException.
 */
public abstract class wp {
    // Audio blocks per sync frame, by blocks code.
    public static final int[] BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD = {1, 2, 3, 6};
    // Sample rates by sample rate code.
    public static final int[] SAMPLE_RATE_BY_FSCOD = {48000, 44100, 32000};
    // Reduced sample rates (E-AC-3 rate code 3), by the second code.
    public static final int[] SAMPLE_RATE_BY_FSCOD2 = {24000, 22050, 16000};
    // Channel counts by audio coding mode, without the LFE channel.
    public static final int[] CHANNEL_COUNT_BY_ACMOD = {2, 1, 2, 3, 3, 4, 4, 5};
    // Bitrates in kbit/s by half the frame size code.
    public static final int[] BITRATE_BY_HALF_FRMSIZECOD = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576,
            640};

    protected wp() {
    }

    public abstract List l(String hostname, List chain);

    public static int getAc3SyncframeSize(int sampleRateCode, int frameSizeCode) {
        return FrameSizeTable.lookup(sampleRateCode, frameSizeCode);
    }
}
