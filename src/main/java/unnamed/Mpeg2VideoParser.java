/*
 * Scans an MPEG-2 video elementary stream for start codes, hands every byte straight to the track
 * output, and marks where each picture sample starts and ends. Until the format has been sent,
 * bytes from a sequence header onward are collected in sequenceHeader. At the first start code
 * after that header, other than an extension, the parser decodes width, height, pixel aspect ratio
 * and frame duration and emits the format. When a listener is given, user data units are also
 * collected and passed to it with the current time. createTracks must run before consume, seek
 * supplies the time of the next sample, and reset clears the scanning state.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

/**
 * Parses a continuous MPEG-2 Video byte stream and extracts individual frames.
 */
public final class Mpeg2VideoParser implements StreamReader {

    /**
     * Frame rates indexed by frame_rate_code minus one. Codes 1 to 8 select these entries, and any
     * other code leaves the frame duration at 0.
     */
    public static final double[] FRAME_RATES = {
        24.0 * 1000.0 / 1001.0,
        24.0,
        25.0,
        30.0 * 1000.0 / 1001.0,
        30.0,
        50.0,
        60.0 * 1000.0 / 1001.0,
        60.0
    };

    public final UserDataReader listener;

    /**
     * Prefix state for findNalUnit, carrying a partial start code across consume calls. reset
     * clears it.
     */
    public final boolean[] nalUnitPrefixFlags;
    public final HeaderBuffer sequenceHeader;
    public final NalBuffer extensionData;
    public final ParsableByteArray userData;

    public String language;
    public TrackOutput output;

    /**
     * prevWasPicture records whether the last picture or sequence header start code was a picture.
     * pictureStartBytes is the offset, within the running byte count, where the pending sample
     * begins.
     */
    public boolean prevWasPicture;
    public long pictureStartBytes;
    public boolean isKeyFrame;
    /**
     * Times are in microseconds, and -9223372036854775807 means unset. pendingTimeUs comes from
     * seek and is taken by the next sample that starts.
     */
    public long pendingTimeUs;
    public long currentTimeUs;
    public long frameDurationUs;

    public long bytesConsumed;
    public boolean hasSequenceStart;
    public boolean formatSent;
    public Mpeg2VideoParser(UserDataReader listener) {
        this.listener = listener;
        nalUnitPrefixFlags = new boolean[4];
        sequenceHeader = new HeaderBuffer();
        sequenceHeader.data = new byte[128];
        // The user data buffers exist only when a listener is given, and every later use checks
        // extensionData for null first.
        extensionData = listener != null ? new NalBuffer(178) : null;
        userData = listener != null ? new ParsableByteArray() : null;
        pendingTimeUs = -9223372036854775807L;
        currentTimeUs = -9223372036854775807L;
    }

    @Override
    public final void flush() {}

    @Override
    public final void consume(ParsableByteArray data) {
        // createTracks() must run before consume(), since it sets the output.
        Assertions.checkStateNotNull(output);

        int offset = data.position;
        int limit = data.limit;
        byte[] dataArray = data.data;

        // bytesConsumed counts every byte handed to the output, so sample sizes can be derived
        // from positions in this running total.
        bytesConsumed += data.bytesLeft();
        output.sampleData(data.bytesLeft(), data);

        while (true) {
            // Returns the position of the next 00 00 01 prefix in the range, or limit if there is
            // none. Because of the prefix flags, a code split across calls can still be found, and
            // its position may then lie before offset.
            int nalStart = Closeables.findNalUnit(dataArray, offset, limit, nalUnitPrefixFlags);

            // No further start code in this chunk: the rest is kept for the header and user data,
            // and scanning waits for more input.
            if (nalStart == limit) {
                if (!formatSent) {
                    sequenceHeader.append(dataArray, offset, limit);
                }
                if (extensionData != null) {
                    extensionData.appendToNalUnit(dataArray, offset, limit);
                }
                break;
            }
            // The byte after the three-byte prefix is the start code value, for example 0xB3 for a
            // sequence header, 0xB5 for an extension, 0x00 for a picture, 178 for user data and
            // 184 for a group of pictures.
            int nalType = data.data[nalStart + 3] & 0xFF;
            int length = nalStart - offset;
            if (!formatSent) {
                if (length > 0) {
                    sequenceHeader.append(dataArray, offset, nalStart);
                }
                // A negative length means part of this prefix was appended in an earlier call.
                // Those bytes are taken back off the header so that it ends cleanly before this
                // start code.
                int lengthToNalUnit = length < 0 ? -length : 0;
                if (sequenceHeader.filling) {
                    sequenceHeader.length -= lengthToNalUnit;
                    // The first extension after the sequence header is kept in the header, and its
                    // offset is recorded so the frame rate extension fields can be read.
                    if (sequenceHeader.extensionOffset == 0 && nalType == 0xB5) {
                        sequenceHeader.extensionOffset = sequenceHeader.length;
                        sequenceHeader.append(HeaderBuffer.START_CODE, 0, 3 /* startCodeLength */);
                    } else {
                        sequenceHeader.filling = false;
                        String languageCopy = language;
                        // Throws if createTracks() has not set the id.
                        languageCopy.getClass();
                        byte[] headerData = Arrays.copyOf(sequenceHeader.data, sequenceHeader.length);
                        // Width is the 12 bits made of byte 4 and the high nibble of byte 5, and
                        // height is the low nibble of byte 5 followed by byte 6. For example,
                        // bytes 0x2D 0x02 0x40 give width 720 and height 576.
                        int width = headerData[4] & 0xFF;
                        width <<= 4;
                        int b5 = headerData[5];
                        int width2 = headerData[6] & 0xFF;
                        width |= (b5 & 0xFF) >> 4;
                        width2 = ((b5 & 0x0F) << 8) | width2;
                        float pixelWidthHeightRatio = 1.0f;
                        // The high nibble of byte 7 is the display aspect code, and the pixel
                        // ratio is derived from it. Code 2 (4:3) at 720x576 gives 576*4/(720*3),
                        // about 1.067.
                        switch ((headerData[7] & 0xF0) >> 4) {
                            case 2 -> pixelWidthHeightRatio = width2 * 4 / (float) (width * 3);
                            case 3 -> pixelWidthHeightRatio = width2 * 16 / (float) (width * 9);
                            case 4 -> pixelWidthHeightRatio = width2 * 121 / (float) (width * 100);
                            default -> {
                            }
                        }
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = languageCopy;
                        builder.sampleMimeType = MimeTypes.normalizeMimeType("video/mpeg2");
                        builder.width = width;
                        builder.height = width2;
                        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        builder.initializationData = Collections.singletonList(headerData);
                        Format2 format = new Format2(builder);

                        // The low nibble of byte 7 picks a base rate, which the extension's byte 9
                        // then scales by (n+1)/(d+1). Code 3 (25 fps) with n and d both 0 gives
                        // 40000 microseconds per frame.
                        final int frameRateIndex = (headerData[7] & 0x0F) - 1;
                        long frameDurationUs;
                        if (frameRateIndex < 0 || frameRateIndex >= FRAME_RATES.length) {
                            frameDurationUs = 0;
                        } else {
                            double frameRate = FRAME_RATES[frameRateIndex];
                            int extendedFpsNum = ((headerData[sequenceHeader.extensionOffset + 9] & 0x60) >> 5) + 1;
                            int extendedFpsDenom = (headerData[sequenceHeader.extensionOffset + 9] & 0x1F) + 1;
                            frameRate *= (double) extendedFpsNum / extendedFpsDenom;
                            frameDurationUs = (long) (1E06 / frameRate);
                        }

                        Pair<Format2, Long> result = Pair.create(format, frameDurationUs);
                        output.format(result.first);
                        this.frameDurationUs = result.second;
                        formatSent = true;
                    }
                } else {
                    // A sequence header start code turns collection on.
                    if (nalType == 0xB3) {
                        sequenceHeader.filling = true;
                    }
                    sequenceHeader.append(HeaderBuffer.START_CODE, 0, 3 /* startCodeLength */);
                }
            }

            if (extensionData != null) {
                int lengthToNalUnit;
                if (length > 0) {
                    extensionData.appendToNalUnit(dataArray, offset, nalStart);
                    lengthToNalUnit = 0;
                } else {
                    lengthToNalUnit = -length;
                }
                // When a user data unit has just ended, its payload is unescaped and passed to the
                // listener with the current picture time.
                if (extensionData.endNalUnit(lengthToNalUnit)) {
                    int extensionDataSize = Closeables.unescapeStream((byte[]) extensionData.nalData, extensionData.nalLength);
                    int sdkInt = Util.SDK_INT;
                    byte[] eventMessageData = (byte[]) extensionData.nalData;
                    userData.reset(eventMessageData, extensionDataSize);
                    listener.consume(currentTimeUs, userData);
                }
                if (nalType == 178 && data.data[nalStart + 2] == 1) {
                    extensionData.startNalUnit(nalType);
                }
            }

            // A picture or sequence header start code ends the pending sample, whose size is the
            // bytes consumed since pictureStartBytes minus those from this start code to limit.
            // For example, with bytesConsumed 10000, pictureStartBytes 4000 and 1200 bytes from
            // nalStart to limit, the sample is 4800 bytes and 1200 bytes follow it.
            if (nalType == 0 || nalType == 0xB3) {
                int bytesWrittenPastPicture = limit - nalStart;
                if (prevWasPicture && formatSent && currentTimeUs != -9223372036854775807L) {
                    int size = (int) (bytesConsumed - pictureStartBytes) - bytesWrittenPastPicture;
                    output.sampleMetadata(currentTimeUs, isKeyFrame ? 1 : 0, size,
                        bytesWrittenPastPicture, null);
                }
                // A new sample starts at the stream's first such start code and after each
                // picture, so a sequence header that follows a picture opens the next sample.
                if (!hasSequenceStart || prevWasPicture) {
                    pictureStartBytes = bytesConsumed - bytesWrittenPastPicture;
                    // A time from seek wins. Otherwise the time advances by one frame
                    // duration, and stays unset if nothing is known yet.
                    long presentationTimeUs =
                        pendingTimeUs != -9223372036854775807L
                            ? pendingTimeUs
                            : (currentTimeUs == -9223372036854775807L ? -9223372036854775807L : currentTimeUs + frameDurationUs);
                    currentTimeUs = presentationTimeUs;
                    isKeyFrame = false;
                    pendingTimeUs = -9223372036854775807L;
                    hasSequenceStart = true;
                }
                prevWasPicture = nalType == 0;
            } else if (nalType == 184) {
                // A group-of-pictures start code marks the current sample as a key frame.
                isKeyFrame = true;
            }
            // Scanning resumes just past the three-byte prefix.
            offset = nalStart + 3 /* startCodeLength */;
        }
    }

    /**
     * Clears the scanning, header and timing state so that collection restarts at the next
     * sequence header. formatSent, frameDurationUs and output keep their values.
     */
    @Override
    public final void reset() {
        Closeables.clearPrefixFlags(nalUnitPrefixFlags);
        sequenceHeader.filling = false;
        sequenceHeader.length = 0;
        sequenceHeader.extensionOffset = 0;
        if (extensionData != null) {
            extensionData.reset();
        }
        bytesConsumed = 0;
        hasSequenceStart = false;
        pendingTimeUs = -9223372036854775807L;
        currentTimeUs = -9223372036854775807L;
    }

    /**
     * Creates the output track that consume requires, using a freshly generated id, and keeps the
     * format id for the emitted format.
     */
    @Override
    public final void createTracks(PlaybackSource playback, TrackIdHolder ids) {
        ids.generateNewId();
        ids.checkInitialized();
        language = ids.formatId;
        ids.checkInitialized();
        output = playback.createTrack(ids.trackId, 2);

        if (listener != null) {
            listener.init(playback, ids);
        }
    }

    /**
     * Only records the time, so it applies to the next sample that starts. streamId is not used.
     */
    @Override
    public final void seek(int streamId, long pendingTimeUs) {
        this.pendingTimeUs = pendingTimeUs;
    }

}
