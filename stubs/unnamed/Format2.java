/*
 * Mirrors the engine's Format with fewer fields; unlike it, the language is kept exactly as given
 * rather than normalized.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** Media engine piece: an immutable track format, built from a FormatBuilder. */
public final class Format2 {
    public final String id;
    public final String language;
    public final int roleFlags;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final String codecs;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final long offsetUs;
    public final int channelCount;
    public final int sampleRate;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int cryptoType;
    public final String trackId;
    public final int trackType;
    public final int selectionFlags;
    public final String label;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    public Format2(FormatBuilder builder) {
        this.id = builder.id;
        this.language = builder.language;
        this.roleFlags = builder.roleFlags;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.codecs = builder.codecs;
        this.maxInputSize = builder.maxInputSize;
        // A null list stays null here, where the engine's Format puts an empty list in its place.
        this.initializationData = builder.initializationData;
        this.offsetUs = builder.offsetUs;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        // An unset delay or padding (-1) counts as none.
        this.encoderDelay = builder.encoderDelay == -1 ? 0 : builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding == -1 ? 0 : builder.encoderPadding;
        this.cryptoType = builder.cryptoType;
        this.trackId = builder.trackId;
        this.trackType = builder.trackType;
        this.selectionFlags = builder.selectionFlags;
        this.label = builder.label;
        this.bitrate = builder.bitrate;
        this.width = builder.width;
        this.height = builder.height;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
    }

    public FormatBuilder buildUpon() {
        FormatBuilder builder = new FormatBuilder();
        builder.id = id;
        builder.language = language;
        builder.roleFlags = roleFlags;
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.codecs = codecs;
        builder.maxInputSize = maxInputSize;
        builder.initializationData = initializationData;
        builder.offsetUs = offsetUs;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.encoderDelay = encoderDelay;
        builder.encoderPadding = encoderPadding;
        builder.cryptoType = cryptoType;
        builder.trackId = trackId;
        builder.trackType = trackType;
        builder.selectionFlags = selectionFlags;
        builder.label = label;
        builder.bitrate = bitrate;
        builder.width = width;
        builder.height = height;
        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Format2 other = (Format2) obj;
        // Unlike the engine's Format, label, selectionFlags, bitrate, width, height and
        // pixelWidthHeightRatio take no part in equality or in the hash.
        if (roleFlags != other.roleFlags || maxInputSize != other.maxInputSize || offsetUs != other.offsetUs
                || channelCount != other.channelCount || sampleRate != other.sampleRate
                || encoderDelay != other.encoderDelay || encoderPadding != other.encoderPadding
                || cryptoType != other.cryptoType || trackType != other.trackType
                || !Objects.equals(id, other.id) || !Objects.equals(language, other.language)
                || !Objects.equals(containerMimeType, other.containerMimeType)
                || !Objects.equals(sampleMimeType, other.sampleMimeType) || !Objects.equals(codecs, other.codecs)
                || !Objects.equals(trackId, other.trackId)) {
            return false;
        }
        // Initialization data is compared by content.
        if (initializationData == null || other.initializationData == null) {
            return initializationData == other.initializationData;
        }
        if (initializationData.size() != other.initializationData.size()) {
            return false;
        }
        for (int i = 0; i < initializationData.size(); i++) {
            if (!java.util.Arrays.equals(initializationData.get(i), other.initializationData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, language, roleFlags, containerMimeType, sampleMimeType, codecs, maxInputSize, offsetUs,
                channelCount, sampleRate, encoderDelay, encoderPadding, cryptoType, trackId, trackType);
    }

    @Override
    public String toString() {
        // Shorter than the engine's string, which also shows the label, the bitrate and the video
        // size.
        return "Format(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + codecs + ", " + language
                + ", [" + channelCount + ", " + sampleRate + "])";
    }
}
