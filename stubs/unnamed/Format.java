/*
 * Unlike the engine's Format, language stays unnormalized and no bitrate is derived.
 */
package unnamed;

/** Media engine piece: an audio track format, built from a FormatBuilder2. */
public final class Format {
    public final String id;
    public final String language;
    public final int roleFlags;
    public final int peakBitrate;
    public final int averageBitrate;
    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;

    public Format(FormatBuilder2 builder) {
        this.id = builder.id;
        this.language = builder.language;
        this.roleFlags = builder.roleFlags;
        this.peakBitrate = builder.peakBitrate;
        this.averageBitrate = builder.averageBitrate;
        this.sampleMimeType = builder.sampleMimeType;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
    }
}
