package unnamed;

/** Media engine piece: a format builder (the engine's Format.Builder, the members the audio readers set); -1 marks an unset number. */
public final class FormatBuilder2 {
    public String id;
    public String language;
    public int roleFlags;
    public int peakBitrate = -1;
    public int averageBitrate = -1;
    public String sampleMimeType;
    public int channelCount = -1;
    public int sampleRate = -1;
}
