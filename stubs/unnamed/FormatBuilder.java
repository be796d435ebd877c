package unnamed;

import java.util.List;

/** Media engine piece: the mutable builder of a Format2; -1 marks an unset value. */
public final class FormatBuilder {
    public String id;
    public String language;
    public int roleFlags;
    public String containerMimeType;
    public String sampleMimeType;
    public String codecs;
    public int maxInputSize = -1;
    public List<byte[]> initializationData;
    // Long.MAX_VALUE: sample times are not offset.
    public long offsetUs = Long.MAX_VALUE;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int encoderDelay = -1;
    public int encoderPadding = -1;
    public int cryptoType;
    public String trackId;
    public int trackType = -1;
    public int selectionFlags;
    public String label;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public float pixelWidthHeightRatio = 1.0f;

    public Format2 build() {
        return new Format2(this);
    }
}
