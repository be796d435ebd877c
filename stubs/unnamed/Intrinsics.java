package unnamed;

import java.util.Objects;

/** Stand-in for the Kotlin runtime's null and range checks, under the names the decompiled code calls. */
public class Intrinsics {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * The message names only the parameter in this stub, unlike Kotlin, whose message also names
     * the method the check is in.
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Throws IllegalStateException in this stub, unlike Kotlin, which throws
     * UninitializedPropertyAccessException with this message.
     */
    public static void throwUninitializedPropertyAccessException(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * This stub does not check that min is at most max, unlike Kotlin, which throws
     * IllegalArgumentException. Here a min above max wins: coerceIn(5, 9, 3) takes min(3, 5) = 3,
     * then max(9, 3) = 9.
     */
    public static int coerceIn(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long coerceAtLeast(long value, long min) {
        return Math.max(value, min);
    }

    public static float coerceAtMost(float value, float max) {
        return Math.min(value, max);
    }

    public static long minOf(long a, long b) {
        return Math.min(a, b);
    }

    private static final int[] AAC_SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000,
            12000, 11025, 8000, 7350};
    private static final int[] AAC_CHANNEL_COUNTS = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};

    /** Media engine: parses an AAC AudioSpecificConfig; forceReadToEnd also reads past the GA-specific part. */
    public static AudioConfig parseAudioConfig(BitArray bits, boolean forceReadToEnd) throws DataSourceIoException {
        int objectType = aacObjectType(bits);
        int sampleRate = aacSampleRate(bits);
        int channelConfig = bits.readBits(4);
        String codecs = "mp4a.40." + objectType;
        if (objectType == 5 || objectType == 29) {
            // SBR or PS signalled explicitly: the extension rate and the inner object type count.
            sampleRate = aacSampleRate(bits);
            objectType = aacObjectType(bits);
            if (objectType == 22) {
                channelConfig = bits.readBits(4);
            }
        }
        if (forceReadToEnd) {
            switch (objectType) {
                case 1: case 2: case 3: case 4: case 6: case 7: case 17: case 19: case 20: case 21: case 22: case 23:
                    bits.readBit();
                    if (bits.readBit()) {
                        bits.skipBits(14);
                    }
                    boolean extension = bits.readBit();
                    if (channelConfig == 0) {
                        throw new UnsupportedOperationException();
                    }
                    if (objectType == 6 || objectType == 20) {
                        bits.skipBits(3);
                    }
                    if (extension) {
                        if (objectType == 22) {
                            bits.skipBits(16);
                        }
                        if (objectType == 17 || objectType == 19 || objectType == 20 || objectType == 23) {
                            bits.skipBits(3);
                        }
                        bits.skipBits(1);
                    }
                    break;
                default:
                    throw new DataSourceIoException("Unsupported audio object type: " + objectType, null, false);
            }
            if (objectType >= 17 && objectType != 18) {
                int epConfig = bits.readBits(2);
                if (epConfig == 2 || epConfig == 3) {
                    throw new DataSourceIoException("Unsupported epConfig: " + epConfig, null, false);
                }
            }
        }
        int channelCount = AAC_CHANNEL_COUNTS[channelConfig];
        if (channelCount == -1) {
            throw DataSourceIoException.malformed(null, null);
        }
        return new AudioConfig(sampleRate, channelCount, codecs);
    }

    private static int aacObjectType(BitArray bits) {
        int objectType = bits.readBits(5);
        return objectType == 31 ? 32 + bits.readBits(6) : objectType;
    }

    private static int aacSampleRate(BitArray bits) throws DataSourceIoException {
        int index = bits.readBits(4);
        if (index == 15) {
            if (bits.bitsLeft() < 24) {
                throw DataSourceIoException.malformed("AAC header insufficient data", null);
            }
            return bits.readBits(24);
        }
        if (index < 13) {
            return AAC_SAMPLE_RATES[index];
        }
        throw DataSourceIoException.malformed("AAC header wrong Sampling Frequency Index", null);
    }

    // UI toolkit piece: the emoji switch of a text view's emoji helper (TextViewAttributeHelper). The app
    // bundles no emoji font, so emoji processing never starts and the switch only records the choice.
    public boolean emojiEnabled = true;

    public void setEnabled(boolean enabled) {
        this.emojiEnabled = enabled;
    }

    public void setEnabledOverride(boolean enabled) {
        this.emojiEnabled = enabled;
    }
}
