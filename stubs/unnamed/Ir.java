package unnamed;

/**
 * Media engine piece: the engine's checks, with the AC-4 sync frame parser; also the UI toolkit's sRGB
 * conversions (e, G, E).
 */
public final class Ir {
    private Ir() {
    }

    /** UI toolkit piece: linear sRGB to CIE XYZ, each on a 0-100 scale (row 1 gives the luminance). */
    public static final float[][] e = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}};

    /** UI toolkit piece: an 8-bit sRGB channel made linear, on a 0-100 scale. */
    public static float G(int channel) {
        float normalized = channel / 255.0f;
        return (normalized <= 0.04045f ? normalized / 12.92f : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f)) * 100.0f;
    }

    /** UI toolkit piece: the grey of a CIE L* lightness (0 to 100), as an opaque ARGB value. */
    public static int E(float lStar) {
        if (lStar < 1.0f) {
            return 0xFF000000;
        }
        if (lStar > 99.0f) {
            return 0xFFFFFFFF;
        }
        float fy = (lStar + 16.0f) / 116.0f;
        float kappa = 24389.0f / 27.0f;
        float cube = fy * fy * fy;
        float y = lStar > 8.0f ? cube : lStar / kappa;
        float xz = cube > 216.0f / 24389.0f ? cube : (116.0f * fy - 16.0f) / kappa;
        // Scaled to the D65 white point (AppUtils.whitePoint).
        return ColorUtils.xyzToRgb(xz * 95.047f, y * 100.0f, xz * 108.883f);
    }

    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    public static <T> T checkStateNotNull(T reference) {
        return Assertions.checkStateNotNull(reference);
    }

    // Samples per AC-4 frame, by frame rate index.
    private static final int[] AC4_SAMPLE_COUNTS = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400,
            400, 2048};

    /** Parses the start of an AC-4 sync frame: its sample rate, size in bytes and sample count. */
    public static Ac4SyncFrameInfo parseAc4SyncFrameInfo(ParsableBitArray bits) {
        int headerSize = 0;
        int syncWord = bits.readBits(16);
        headerSize += 2;
        int frameSize = bits.readBits(16);
        headerSize += 2;
        if (frameSize == 0xFFFF) {
            frameSize = bits.readBits(24);
            headerSize += 3;
        }
        frameSize += headerSize;
        if (syncWord == 0xAC41) {
            // The CRC word follows the frame.
            frameSize += 2;
        }
        int bitstreamVersion = bits.readBits(2);
        if (bitstreamVersion == 3) {
            // Variable-length version: read and skip its continuation bits.
            while (true) {
                bits.readBits(2);
                if (!bits.readBit()) {
                    break;
                }
            }
        }
        int sequenceCounter = bits.readBits(10);
        if (bits.readBit() && bits.readBits(3) > 0) {
            bits.skipBits(2);
        }
        int sampleRate = bits.readBit() ? 48000 : 44100;
        int frameRateIndex = bits.readBits(4);
        int sampleCount = 0;
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = AC4_SAMPLE_COUNTS[frameRateIndex];
        } else if (sampleRate == 48000 && frameRateIndex < AC4_SAMPLE_COUNTS.length) {
            sampleCount = AC4_SAMPLE_COUNTS[frameRateIndex];
            // Fractional frame rates spread the extra sample over a five-frame cycle.
            switch (sequenceCounter % 5) {
                case 1:
                case 3:
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++;
                    }
                    break;
                case 2:
                    if (frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                case 4:
                    if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                default:
                    break;
            }
        }
        return new Ac4SyncFrameInfo(sampleRate, frameSize, sampleCount);
    }

    /**
     * Unlinks key's entry (also matching value unless values is null) from a compact hash table,
     * laid out as in CompactHashMap, and returns the entry's index, or -1 when there is none.
     */
    public static int V(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = java.util.Objects.hashCode(key);
        int[] buckets = (int[]) table;
        int next = buckets[hash & mask];
        int previous = -1;
        while (next != 0) {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & ~mask) == (hash & ~mask) && AbstractRecord.equal(key, keys[index])
                    && (values == null || AbstractRecord.equal(value, values[index]))) {
                if (previous == -1) {
                    buckets[hash & mask] = entry & mask;
                } else {
                    entries[previous] = (entries[previous] & ~mask) | (entry & mask);
                }
                return index;
            }
            previous = index;
            next = entry & mask;
        }
        return -1;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
