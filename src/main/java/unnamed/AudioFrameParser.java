/*
 * Splits a byte stream into AC-3/E-AC-3 or AC-4 audio frames and hands each one to a track output.
 * consume() runs a small state machine kept in nextState: it scans for a two-byte sync word,
 * collects a fixed-size header into headerBytes, parses it through headerBits (which shares the
 * same array), publishes a Format when the stream's properties change, then copies the rest of the
 * frame and writes its sample metadata. createTracks() must run first to obtain the track output,
 * and packetStarted() must supply a timestamp before a frame can complete. seek() returns the
 * machine to sync search and drops the timestamp.
 */
package unnamed;

public final class AudioFrameParser implements ElementaryStreamReader2 {
    public final ParsableByteArray3 headerBytes;
    public final ParsableBitArray headerBits;
    /**
     * Copied into every Format this parser builds.
     */
    public final String language;
    public final int roleFlags;
    /**
     * Receives the Format, each frame's bytes and each frame's metadata; assigned in
     * createTracks().
     */
    public TrackOutput2 trackOutput;
    public String trackId;
    public Format format;
    /**
     * Length of one frame in microseconds, added to timeUs after every emitted frame.
     */
    public long sampleDurationUs;
    /**
     * Size of the current frame in bytes, counting the header bytes already passed to the track
     * output.
     */
    public int frameSize;
    // 0 reads AC-3 / E-AC-3 frames, 1 reads AC-4 frames.
    public int state;
    /**
     * 0 searches for the sync word, 1 gathers header bytes, 2 copies the frame payload.
     */
    public int nextState;
    /**
     * Bytes of the current frame seen so far, counting the two sync bytes; it runs on from the
     * header into the payload without being reset.
     */
    public int bytesRead;
    /**
     * True when the last byte read was the first sync byte. It persists across consume() calls, so
     * a sync word split between two calls is still found.
     */
    public boolean syncFound;
    /**
     * Time of the next frame in microseconds. The sentinel value means no timestamp yet, and a
     * frame cannot be emitted until packetStarted() has set one.
     */
    public long timeUs;

    /**
     * Builds an AC-3/E-AC-3 parser with role flags 0 and no language.
     */
    public AudioFrameParser() {
        this(0, 0, null);
    }

    /**
     * State 1 gets a 16-byte header buffer and every other state gets 128 bytes. headerBytes and
     * headerBits are both built over the array bits.fixedData, so header bytes written through headerBytes
     * are what the bit reader parses.
     */
    public AudioFrameParser(int roleFlags, int state, String language) {
        // Only the values 0 and 1 are read back: consume(), seek(), createTracks() and
        // packetStarted() take their first branch for 0 and their second for any other value.
        this.state = state;
        switch (state) {
            case 1: {
                ParsableBitArray bits = new ParsableBitArray(new byte[16], 16);
                this.headerBits = bits;
                this.headerBytes = new ParsableByteArray3(bits.fixedData);
                this.nextState = 0;
                this.bytesRead = 0;
                this.syncFound = false;
                this.timeUs = -9223372036854775807L;
                this.language = language;
                this.roleFlags = roleFlags;
                return;
            }
            default: {
                ParsableBitArray bits = new ParsableBitArray(new byte[128], 128);
                this.headerBits = bits;
                this.headerBytes = new ParsableByteArray3(bits.fixedData);
                this.nextState = 0;
                this.timeUs = -9223372036854775807L;
                this.language = language;
                this.roleFlags = roleFlags;
                return;
            }
        }
    }

    private final void clearState() {
    }

    private final void flushBuffers() {
    }

    /**
     * Uses all of data in one call. nextState, bytesRead, syncFound and the header buffer keep
     * their values between calls, so a header or payload split across calls is resumed where it
     * stopped.
     */
    @Override
    public final void consume(ParsableByteArray3 data) {
        // trackOutput is assigned only in createTracks(), so createTracks() must run before this.
        switch (this.state) {
            case 0:
                Ir.checkStateNotNull(this.trackOutput);
                // Each pass works on whatever nextState holds, so one call can finish a frame,
                // find the next sync word and start its header.
                while (data.bytesLeft() > 0) {
                    int parserState = this.nextState;
                    ParsableByteArray3 header = this.headerBytes;
                    if (parserState != 0) {
                        if (parserState != 1) {
                            if (parserState != 2) {
                                continue;
                            }
                            // Copies no more than the frame still needs. For a 1536-byte frame
                            // after the 128-byte header, 1408 bytes are copied, possibly across
                            // several calls.
                            int min = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                            this.trackOutput.sampleData(min, data);
                            this.bytesRead += min;
                            if (this.bytesRead == this.frameSize) {
                                // Fails if packetStarted() has not supplied a timestamp since construction or
                                // the last seek().
                                Ir.checkState(this.timeUs != -9223372036854775807L);
                                // Flags 1 and size frameSize describe the whole frame. Advancing
                                // timeUs gives later frames in the same packet increasing times,
                                // such as 0, 32000, 64000 at 48 kHz AC-3.
                                this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                                this.timeUs += this.sampleDurationUs;
                                this.nextState = 0;
                            }
                            continue;
                        }
                        byte[] headerData = header.fixedData;
                        // Fills the header array from where the sync bytes left off, index 2, up
                        // to 128 bytes in total.
                        int toRead = Math.min(data.bytesLeft(), 128 - this.bytesRead);
                        data.readBytes(headerData, this.bytesRead, toRead);
                        this.bytesRead += toRead;
                        if (this.bytesRead == 128) {
                            // Parse the AC-3 or E-AC-3 sync frame header.
                            ParsableBitArray bits = this.headerBits;
                            // headerBits reads the same array headerBytes was filled through, so
                            // rewinding it starts the parse at the first sync byte.
                            bits.setPosition(0);
                            int initialPosition = bits.getPosition();
                            bits.skipBits(40);
                            // The 5 bits after the first 40 choose the branch: values above 10
                            // take the E-AC-3 path, the rest the AC-3 path. The position is then
                            // restored so each branch parses from the start.
                            boolean isEac3 = bits.readBits(5) > 10;
                            bits.setPosition(initialPosition);
                            int[] channelCounts = wp.CHANNEL_COUNT_BY_ACMOD;
                            int[] sampleRates = wp.SAMPLE_RATE_BY_FSCOD;
                            int syncFrameSize;
                            int sampleRate;
                            int sampleCount;
                            int channelCount;
                            String mimeType;
                            int bitrate;
                            if (isEac3) {
                                // Skips the 16-bit sync word and reads the 2-bit stream type.
                                // Value 3 becomes -1, which matches none of the later stream-type
                                // tests.
                                bits.skipBits(16);
                                int streamType;
                                switch (bits.readBits(2)) {
                                    case 0:
                                        streamType = 0;
                                        break;
                                    case 1:
                                        streamType = 1;
                                        break;
                                    case 2:
                                        streamType = 2;
                                        break;
                                    default:
                                        streamType = -1;
                                        break;
                                }
                                bits.skipBits(3);
                                // The 11-bit field counts 2-byte words minus one: a value of 767
                                // gives (767 + 1) * 2 = 1536 bytes.
                                syncFrameSize = (bits.readBits(11) + 1) * 2;
                                int sampleRateCode = bits.readBits(2);
                                int audioBlocks;
                                int blocksCode;
                                // Code 3 takes the sample rate from the second table and fixes the
                                // frame at 6 blocks. Setting blocksCode to 3 makes the later
                                // blocksCode checks treat the frame that way.
                                if (sampleRateCode == 3) {
                                    sampleRate = wp.SAMPLE_RATE_BY_FSCOD2[bits.readBits(2)];
                                    audioBlocks = 6;
                                    blocksCode = 3;
                                } else {
                                    blocksCode = bits.readBits(2);
                                    audioBlocks = wp.BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD[blocksCode];
                                    sampleRate = sampleRates[sampleRateCode];
                                }
                                // Each block holds 256 samples, so 6 blocks give 1536 samples.
                                sampleCount = audioBlocks * 256;
                                // Frame bits times frames per second reduces to this: 1536 * 48000
                                // / (6 * 32) = 384000. The largest frame, 4096 bytes, still fits
                                // in an int.
                                bitrate = syncFrameSize * sampleRate / (audioBlocks * 32);
                                int audioMode = bits.readBits(3);
                                int lfeOn = bits.readBit() ? 1 : 0;
                                // Channels from the audio mode table, plus one when the LFE bit is
                                // set.
                                channelCount = channelCounts[audioMode] + lfeOn;
                                // The skips from here on pass over optional fields, each gated by
                                // a presence bit that must be read in order. Dropping or
                                // reordering any read misaligns every later field, including the
                                // bits that choose the MIME type.
                                bits.skipBits(10);
                                if (bits.readBit()) {
                                    bits.skipBits(8);
                                }
                                if (audioMode == 0) {
                                    bits.skipBits(5);
                                    if (bits.readBit()) {
                                        bits.skipBits(8);
                                    }
                                }
                                if (streamType == 1 && bits.readBit()) {
                                    bits.skipBits(16);
                                }
                                if (bits.readBit()) {
                                    if (audioMode > 2) {
                                        bits.skipBits(2);
                                    }
                                    if ((audioMode & 1) != 0 && audioMode > 2) {
                                        bits.skipBits(6);
                                    }
                                    if ((audioMode & 4) != 0) {
                                        bits.skipBits(6);
                                    }
                                    if (lfeOn != 0 && bits.readBit()) {
                                        bits.skipBits(5);
                                    }
                                    if (streamType == 0) {
                                        if (bits.readBit()) {
                                            bits.skipBits(6);
                                        }
                                        if (audioMode == 0 && bits.readBit()) {
                                            bits.skipBits(6);
                                        }
                                        if (bits.readBit()) {
                                            bits.skipBits(6);
                                        }
                                        // A 2-bit mix type picks how many bits follow; type 3
                                        // carries its own length field.
                                        int mixType = bits.readBits(2);
                                        if (mixType == 1) {
                                            bits.skipBits(5);
                                        } else if (mixType == 2) {
                                            bits.skipBits(12);
                                        } else if (mixType == 3) {
                                            int mixDataLength = bits.readBits(5);
                                            if (bits.readBit()) {
                                                bits.skipBits(5);
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    if (bits.readBit()) {
                                                        bits.skipBits(4);
                                                    }
                                                    if (bits.readBit()) {
                                                        bits.skipBits(4);
                                                    }
                                                }
                                            }
                                            if (bits.readBit()) {
                                                bits.skipBits(5);
                                                if (bits.readBit()) {
                                                    bits.skipBits(7);
                                                    if (bits.readBit()) {
                                                        bits.skipBits(8);
                                                    }
                                                }
                                            }
                                            // The length field counts bytes minus two, so a value
                                            // of 3 skips 40 bits before the reader is aligned to a
                                            // byte.
                                            bits.skipBits((mixDataLength + 2) * 8);
                                            bits.byteAlign();
                                        }
                                        if (audioMode < 2) {
                                            if (bits.readBit()) {
                                                bits.skipBits(14);
                                            }
                                            if (audioMode == 0 && bits.readBit()) {
                                                bits.skipBits(14);
                                            }
                                        }
                                        if (bits.readBit()) {
                                            if (blocksCode == 0) {
                                                bits.skipBits(5);
                                            } else {
                                                // When the frame has more than one block, each block
                                                // has its own presence bit.
                                                for (int block = 0; block < audioBlocks; block++) {
                                                    if (bits.readBit()) {
                                                        bits.skipBits(5);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (bits.readBit()) {
                                    bits.skipBits(5);
                                    if (audioMode == 2) {
                                        bits.skipBits(4);
                                    }
                                    if (audioMode >= 6) {
                                        bits.skipBits(2);
                                    }
                                    if (bits.readBit()) {
                                        bits.skipBits(8);
                                    }
                                    if (audioMode == 0 && bits.readBit()) {
                                        bits.skipBits(8);
                                    }
                                    if (sampleRateCode < 3) {
                                        bits.skipBit();
                                    }
                                }
                                // Only stream type 0 with a block code other than 3 carries this
                                // single bit.
                                if (streamType == 0 && blocksCode != 3) {
                                    bits.skipBit();
                                }
                                if (streamType == 2 && (blocksCode == 3 || bits.readBit())) {
                                    bits.skipBits(6);
                                }
                                // Short-circuit evaluation reads the 6-bit and 8-bit fields only
                                // when the flag bit is set; both must equal 1 for the joint object
                                // coding type.
                                if (bits.readBit() && bits.readBits(6) == 1 && bits.readBits(8) == 1) {
                                    mimeType = "audio/eac3-joc";
                                } else {
                                    mimeType = "audio/eac3";
                                }
                            } else {
                                // Skips 32 bits to reach the 2-bit sample-rate code.
                                bits.skipBits(32);
                                int sampleRateCode = bits.readBits(2);
                                // Code 3 leaves the MIME type null and, further down, the sample
                                // rate at -1.
                                mimeType = sampleRateCode == 3 ? null : "audio/ac3";
                                int frameSizeCode = bits.readBits(6);
                                // The bitrate table is indexed by half the 6-bit frame size code
                                // and scaled by 1000.
                                bitrate = wp.BITRATE_BY_HALF_FRMSIZECOD[frameSizeCode / 2] * 1000;
                                syncFrameSize = wp.getAc3SyncframeSize(sampleRateCode, frameSizeCode);
                                bits.skipBits(8);
                                int audioMode = bits.readBits(3);
                                // Which optional 2-bit fields come before the LFE bit depends on
                                // bits of the audio mode, so they must be skipped before reading
                                // it.
                                if ((audioMode & 1) != 0 && audioMode != 1) {
                                    bits.skipBits(2);
                                }
                                if ((audioMode & 4) != 0) {
                                    bits.skipBits(2);
                                }
                                if (audioMode == 2) {
                                    bits.skipBits(2);
                                }
                                sampleRate = sampleRateCode < 3 ? sampleRates[sampleRateCode] : -1;
                                int lfeOn = bits.readBit() ? 1 : 0;
                                channelCount = channelCounts[audioMode] + lfeOn;
                                // Every AC-3 frame is taken as 1536 samples.
                                sampleCount = 1536;
                            }
                            Format currentFormat = this.format;
                            // A new Format goes to the track output only when channel count,
                            // sample rate or MIME type differ from the last one, so steady streams
                            // announce their format once.
                            if (currentFormat == null || channelCount != currentFormat.channelCount || sampleRate != currentFormat.sampleRate || !Util2.areEqual(mimeType, currentFormat.sampleMimeType)) {
                                FormatBuilder2 formatBuilder = new FormatBuilder2();
                                formatBuilder.id = this.trackId;
                                formatBuilder.sampleMimeType = MimeTypes2.normalizeMimeType(mimeType);
                                formatBuilder.channelCount = channelCount;
                                formatBuilder.sampleRate = sampleRate;
                                formatBuilder.language = this.language;
                                formatBuilder.roleFlags = this.roleFlags;
                                formatBuilder.averageBitrate = bitrate;
                                // Only the AC-3 branch sets a peak bitrate, equal to the average
                                // one.
                                if ("audio/ac3".equals(mimeType)) {
                                    formatBuilder.peakBitrate = bitrate;
                                }
                                Format newFormat = new Format(formatBuilder);
                                this.format = newFormat;
                                this.trackOutput.format(newFormat);
                            }
                            // bytesRead is already 128 here, so the payload state copies frameSize
                            // minus 128 more bytes.
                            this.frameSize = syncFrameSize;
                            // Uses the sample rate of the Format just checked or built: 1536 *
                            // 1000000 / 48000 gives 32000 us.
                            this.sampleDurationUs = sampleCount * 1000000L / this.format.sampleRate;
                            // The header bytes went straight into the array, so the byte reader is
                            // rewound to hand all 128 of them to the track output.
                            header.setPosition(0);
                            this.trackOutput.sampleData(128, header);
                            // The header counts as the start of the frame, and the payload state
                            // carries on from bytesRead.
                            this.nextState = 2;
                        }
                        continue;
                    }
                    // Look for the 0x0B 0x77 sync word.
                    while (data.bytesLeft() > 0) {
                        // On the first sync byte syncFound is set and the next byte is checked for
                        // the second.
                        if (!this.syncFound) {
                            this.syncFound = data.readUnsignedByte() == 11;
                            continue;
                        }
                        int value = data.readUnsignedByte();
                        if (value == 119) {
                            this.syncFound = false;
                            this.nextState = 1;
                            byte[] headerData = header.fixedData;
                            headerData[0] = 11;
                            headerData[1] = 119;
                            // Storing both sync bytes and setting bytesRead to 2 means the header
                            // read fills the rest of the array from index 2.
                            this.bytesRead = 2;
                            break;
                        }
                        // A repeated first sync byte keeps the match alive, so 0x0B 0x0B 0x77
                        // still syncs on the last two bytes.
                        this.syncFound = value == 11;
                    }
                }
                return;
            default:
                // Same three-state machine as the AC-3 branch, with a 16-byte header.
                Ir.checkStateNotNull(this.trackOutput);
                while (data.bytesLeft() > 0) {
                    int parserState = this.nextState;
                    ParsableByteArray3 header = this.headerBytes;
                    if (parserState != 0) {
                        if (parserState != 1) {
                            if (parserState != 2) {
                                continue;
                            }
                            int min = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                            this.trackOutput.sampleData(min, data);
                            this.bytesRead += min;
                            if (this.bytesRead == this.frameSize) {
                                Ir.checkState(this.timeUs != -9223372036854775807L);
                                this.trackOutput.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                                this.timeUs += this.sampleDurationUs;
                                this.nextState = 0;
                            }
                            continue;
                        }
                        byte[] headerData = header.fixedData;
                        // Collects up to 16 header bytes, starting after the two sync bytes.
                        int toRead = Math.min(data.bytesLeft(), 16 - this.bytesRead);
                        data.readBytes(headerData, this.bytesRead, toRead);
                        this.bytesRead += toRead;
                        if (this.bytesRead == 16) {
                            // Parse the AC-4 sync frame header.
                            ParsableBitArray bits = this.headerBits;
                            bits.setPosition(0);
                            // Frame size, sample rate and samples per frame all come from the
                            // parsed frame info.
                            Ac4SyncFrameInfo frameInfo = Ir.parseAc4SyncFrameInfo(bits);
                            Format currentFormat = this.format;
                            int sampleRate = frameInfo.sampleRate;
                            // The channel count is always 2 here, so only a change of sample rate
                            // or MIME type produces a new Format.
                            if (currentFormat == null || 2 != currentFormat.channelCount || sampleRate != currentFormat.sampleRate || !"audio/ac4".equals(currentFormat.sampleMimeType)) {
                                FormatBuilder2 formatBuilder = new FormatBuilder2();
                                formatBuilder.id = this.trackId;
                                formatBuilder.sampleMimeType = MimeTypes2.normalizeMimeType("audio/ac4");
                                formatBuilder.channelCount = 2;
                                formatBuilder.sampleRate = sampleRate;
                                formatBuilder.language = this.language;
                                formatBuilder.roleFlags = this.roleFlags;
                                Format newFormat = new Format(formatBuilder);
                                this.format = newFormat;
                                this.trackOutput.format(newFormat);
                            }
                            this.frameSize = frameInfo.frameSize;
                            // Frame duration from the parsed sample count and the current Format's
                            // sample rate.
                            this.sampleDurationUs = frameInfo.sampleCount * 1000000L / this.format.sampleRate;
                            header.setPosition(0);
                            // The 16 header bytes are sent as the start of the frame; the payload
                            // state copies frameSize minus 16 more.
                            this.trackOutput.sampleData(16, header);
                            this.nextState = 2;
                        }
                        continue;
                    }
                    // Look for the 0xAC 0x40 / 0xAC 0x41 sync word.
                    while (data.bytesLeft() > 0) {
                        if (!this.syncFound) {
                            this.syncFound = data.readUnsignedByte() == 172;
                            continue;
                        }
                        int value = data.readUnsignedByte();
                        // syncFound is updated before the second byte is checked, so 0xAC 0xAC
                        // 0x40 syncs on its last two bytes.
                        this.syncFound = value == 172;
                        if (value == 64 || value == 65) {
                            this.nextState = 1;
                            byte[] headerData = header.fixedData;
                            headerData[0] = -84;
                            // Keeps whichever of the two second sync values arrived, so the parsed
                            // header matches the stream.
                            headerData[1] = (byte) (value == 65 ? 65 : 64);
                            this.bytesRead = 2;
                            break;
                        }
                    }
                }
                return;
        }
    }

    /**
     * Both branches do the same: sync search starts over, any partial header or frame is dropped,
     * and no frame can complete until packetStarted() supplies a new time.
     */
    @Override
    public final void seek() {
        switch (this.state) {
            case 0:
                this.nextState = 0;
                this.bytesRead = 0;
                this.syncFound = false;
                this.timeUs = -9223372036854775807L;
                return;
            default:
                this.nextState = 0;
                this.bytesRead = 0;
                this.syncFound = false;
                this.timeUs = -9223372036854775807L;
                return;
        }
    }

    /**
     * generateNewId() runs before formatId and trackId are read, and both branches request a track
     * of type 1 from the extractor output.
     */
    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        int type = this.state;
        trackIdGenerator.generateNewId();
        switch (type) {
            case 0:
                trackIdGenerator.maybeThrowUninitializedError();
                this.trackId = trackIdGenerator.formatId;
                trackIdGenerator.maybeThrowUninitializedError();
                this.trackOutput = extractorOutput.track(trackIdGenerator.trackId, 1);
                return;
            default:
                trackIdGenerator.maybeThrowUninitializedError();
                this.trackId = trackIdGenerator.formatId;
                trackIdGenerator.maybeThrowUninitializedError();
                this.trackOutput = extractorOutput.track(trackIdGenerator.trackId, 1);
                return;
        }
    }

    /**
     * Only the time is kept and flags are ignored; the time labels the next completed frame, and
     * later frames add sampleDurationUs to it.
     */
    @Override
    public final void packetStarted(int flags, long pesTimeUs) {
        switch (this.state) {
            case 0:
                this.timeUs = pesTimeUs;
                return;
            default:
                this.timeUs = pesTimeUs;
                return;
        }
    }

    /**
     * Does nothing when a packet ends; a frame split across packets is completed by the next
     * consume() call.
     */
    @Override
    public final void packetFinished() {
        int type = this.state;
    }
}
