/*
 * Splits an LATM audio stream carried in LOAS framing into frames and passes each payload to a
 * track output. consume runs a byte-level state machine that keeps its place between calls: it
 * hunts for the sync byte, checks the next header bits, reads a 13-bit frame length, and buffers
 * the whole frame in scratch. It then parses the mux configuration and payload with bitReader,
 * which wraps the same byte array. packetStarted supplies the timestamp of the next frame, and
 * each emitted frame advances it by one frame duration. createTracks must run before consume; seek
 * drops both the partial frame and the remembered stream configuration.
 */
package unnamed;

import java.util.Collections;

public final class AdtsAudioReader implements ElementaryStreamReader {
    /**
     * Holds one complete frame; its backing array is shared with bitReader, so both must be
     * repointed together when it grows.
     */
    public final ParsableByteArray scratch;
    public String language;
    public TrackOutput trackOutput;
    public final BitArray bitReader;
    public Format2 format;
    public final String trackId;
    public final int trackType;
    public long frameDurationUs;
    /**
     * Holds the extra version flag read when the mux version is 1; any nonzero value makes the
     * frame malformed.
     */
    public int otherDataPresent;
    /**
     * Holds the 6-bit field read right after the same-time-framing bit; frames are only accepted
     * while it is 0.
     */
    public int objectType;
    public int frameLengthType;
    public boolean hasStreamConfig;
    public boolean hasPayloadLength;
    /**
     * Number of trailing bits skipped after each payload while hasPayloadLength is set.
     */
    public long payloadLength;
    public int channelCount;
    public long timeUs;
    /**
     * 0 searches for the sync byte, 1 checks the second header byte, 2 reads the low length byte,
     * 3 collects and parses the frame body.
     */
    public int state;
    /**
     * Its low five bits become the top of the frame length.
     */
    public int lastHeaderByte;
    /**
     * Frame body length in bytes, at most 8191 from the 13-bit field.
     */
    public int assetIndex;
    /**
     * Count of frame body bytes copied into scratch so far during state 3.
     */
    public int profile;
    public int sampleRate;
    public String codecs;

    public AdtsAudioReader(String trackId, int trackType) {
        this.trackId = trackId;
        this.trackType = trackType;
        // 1024 bytes fits small frames; longer frames reallocate in state 2.
        this.scratch = new ParsableByteArray(1024);
        this.bitReader = new BitArray(this.scratch.data, this.scratch.data.length);
        // Starts at the no-timestamp sentinel, so a frame completed before any packetStarted call
        // fails the check that precedes sample metadata.
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void createTracks(PlaybackSource output, TrackIdHolder idHolder) {
        // A new id is generated before the holder's trackId and formatId are read; formatId is
        // kept in language and later becomes the format id.
        idHolder.generateNewId();
        idHolder.checkInitialized();
        this.trackOutput = output.createTrack(idHolder.trackId, 1);
        idHolder.checkInitialized();
        this.language = idHolder.formatId;
    }

    @Override
    public final void packetStarted(int flags, long timeUs) {
        // Each packet resets the clock; later frames in the same packet get timestamps
        // extrapolated by frameDurationUs.
        this.timeUs = timeUs;
    }

    @Override
    public final void seek() {
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        // Forgetting the config drops frames that reuse the previous stream configuration until a
        // new one arrives; the last published format is kept, so an identical config is not
        // announced again.
        this.hasStreamConfig = false;
    }

    @Override
    public final void consume(ParsableByteArray parsableByteArray) throws DataSourceIoException {
        Assertions.checkStateNotNull(this.trackOutput);
        // State persists across calls, so a frame split over several input buffers resumes where
        // it stopped.
        while (parsableByteArray.bytesLeft() > 0) {
            switch (this.state) {
                case 0:
                    // 0x56 is the first sync byte
                    if (parsableByteArray.readUnsignedByte() == 86) {
                        this.state = 1;
                    }
                    break;
                case 1:
                    int headerByte = parsableByteArray.readUnsignedByte();
                    // The top three bits must all be set (224 is 0xE0) to complete the sync
                    // pattern.
                    if ((headerByte & 224) == 224) {
                        this.lastHeaderByte = headerByte;
                        this.state = 2;
                    } else if (headerByte != 86) {
                        this.state = 0;
                    }
                    break;
                case 2:
                    // Masking with -225 (~0xE0) keeps the five low bits as the high part of the
                    // length: bytes 0xE1 then 0x23 give 0x123 = 291.
                    this.assetIndex = ((this.lastHeaderByte & (-225)) << 8) | parsableByteArray.readUnsignedByte();
                    // Growing scratch swaps its array, so bitReader must be reset onto the new one
                    // or it would keep reading the old buffer.
                    if (this.assetIndex > this.scratch.data.length) {
                        this.scratch.reset(this.assetIndex);
                        byte[] data = this.scratch.data;
                        this.bitReader.reset(data, data.length);
                    }
                    this.profile = 0;
                    this.state = 3;
                    break;
                case 3:
                    // Copies at most the rest of the frame; if the buffer runs out first, the
                    // switch breaks and the outer loop ends.
                    int bytesToRead = Math.min(parsableByteArray.bytesLeft(), this.assetIndex - this.profile);
                    parsableByteArray.readBytes(this.bitReader.data, this.profile, bytesToRead);
                    this.profile += bytesToRead;
                    if (this.profile != this.assetIndex) {
                        break;
                    }
                    this.bitReader.setPosition(0);
                    // A clear first bit means a new stream configuration follows; a set bit means
                    // the frame reuses the stored one.
                    if (!this.bitReader.readBit()) {
                        this.hasStreamConfig = true;
                        int version = this.bitReader.readBits(1);
                        this.otherDataPresent = version == 1 ? this.bitReader.readBits(1) : 0;
                        if (this.otherDataPresent != 0) {
                            throw DataSourceIoException.malformed(null, null);
                        }
                        if (version == 1) {
                            // Skips a value whose byte count is a 2-bit prefix plus one, so prefix
                            // 2 means 24 bits.
                            this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                        }
                        // Only configurations where all streams share the same time framing are
                        // accepted.
                        if (!this.bitReader.readBit()) {
                            throw DataSourceIoException.malformed(null, null);
                        }
                        this.objectType = this.bitReader.readBits(6);
                        int programCount = this.bitReader.readBits(4);
                        int layerCount = this.bitReader.readBits(3);
                        // Only a single program with a single layer (both fields zero) is
                        // supported.
                        if (programCount != 0 || layerCount != 0) {
                            throw DataSourceIoException.malformed(null, null);
                        }
                        if (version == 0) {
                            // Position and remaining bits are noted so the exact bits of the audio
                            // config can be reread into initialization data; configBits rounds up
                            // to whole bytes, so 19 bits give 3 bytes.
                            int startPosition = this.bitReader.getPosition();
                            int bitsBefore = this.bitReader.bitsLeft();
                            AudioConfig config = Intrinsics.parseAudioConfig(this.bitReader, true);
                            this.codecs = config.codecs;
                            this.channelCount = config.channelCount;
                            this.sampleRate = config.sampleRate;
                            int configBits = bitsBefore - this.bitReader.bitsLeft();
                            this.bitReader.setPosition(startPosition);
                            byte[] configBytes = new byte[(configBits + 7) / 8];
                            this.bitReader.readBitsToArray(configBytes, configBits);
                            FormatBuilder builder = new FormatBuilder();
                            builder.id = this.language;
                            builder.sampleMimeType = MimeTypes.normalizeMimeType("audio/mp4a-latm");
                            builder.codecs = this.codecs;
                            builder.sampleRate = this.sampleRate;
                            builder.channelCount = this.channelCount;
                            builder.initializationData = Collections.singletonList(configBytes);
                            builder.trackId = this.trackId;
                            builder.trackType = this.trackType;
                            Format2 newFormat = new Format2(builder);
                            // A format is only published when it differs from the previous one, so
                            // a repeated identical config does not resend it.
                            if (!newFormat.equals(this.format)) {
                                this.format = newFormat;
                                // Duration of 1024 samples in microseconds: at 48000 Hz,
                                // 1024000000 / 48000 = 21333.
                                this.frameDurationUs = 1024000000L / newFormat.sampleRate;
                                this.trackOutput.format(newFormat);
                            }
                        } else {
                            // Version 1 gives the config length in bits up front, and whatever the
                            // parser left unread of that length is skipped afterwards. This branch
                            // records codecs, channel count and sample rate but leaves the
                            // published format unchanged.
                            int configLength = (int) (long) this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                            int bitsBefore = this.bitReader.bitsLeft();
                            AudioConfig config = Intrinsics.parseAudioConfig(this.bitReader, true);
                            this.codecs = config.codecs;
                            this.channelCount = config.channelCount;
                            this.sampleRate = config.sampleRate;
                            this.bitReader.skipBits(configLength - (bitsBefore - this.bitReader.bitsLeft()));
                        }
                        // Each frame length type is followed by a field of a different size that
                        // is skipped: 8 bits for 0, 9 for 1, 6 for 3 to 5, 1 for 6 and 7; type 2
                        // throws IllegalStateException.
                        this.frameLengthType = this.bitReader.readBits(3);
                        if (this.frameLengthType != 0) {
                            if (this.frameLengthType != 1) {
                                if (this.frameLengthType == 3 || this.frameLengthType == 4 || this.frameLengthType == 5) {
                                    this.bitReader.skipBits(6);
                                } else {
                                    if (this.frameLengthType != 6) {
                                        if (this.frameLengthType != 7) {
                                            throw new IllegalStateException();
                                        }
                                    }
                                    this.bitReader.skipBits(1);
                                }
                            } else {
                                this.bitReader.skipBits(9);
                            }
                        } else {
                            this.bitReader.skipBits(8);
                        }
                        // A set bit means other data trails each payload; its length in bits is
                        // read here.
                        this.hasPayloadLength = this.bitReader.readBit();
                        this.payloadLength = 0L;
                        if (this.hasPayloadLength) {
                            if (version == 1) {
                                this.payloadLength = this.bitReader.readBits((this.bitReader.readBits(2) + 1) * 8);
                            } else {
                                // Version 0 stores the length in 8-bit groups, each preceded by a
                                // continue bit: groups 0x01 then 0x00 give 256.
                                boolean more;
                                do {
                                    more = this.bitReader.readBit();
                                    this.payloadLength = (this.payloadLength << 8) + this.bitReader.readBits(8);
                                } while (more);
                            }
                        }
                        // An optional 8-bit checksum is skipped without being checked.
                        if (this.bitReader.readBit()) {
                            this.bitReader.skipBits(8);
                        }
                    } else if (!this.hasStreamConfig) {
                        this.state = 0;
                        break;
                    }
                    // These checks also run for frames that reuse the stored configuration,
                    // because the fields persist between frames.
                    if (this.otherDataPresent != 0) {
                        throw DataSourceIoException.malformed(null, null);
                    }
                    if (this.objectType != 0) {
                        throw DataSourceIoException.malformed(null, null);
                    }
                    if (this.frameLengthType != 0) {
                        throw DataSourceIoException.malformed(null, null);
                    }
                    // Payload length is a run of bytes summed until one is below 255: bytes 255,
                    // 255, 10 give 520.
                    int sampleSize = 0;
                    int part;
                    do {
                        part = this.bitReader.readBits(8);
                        sampleSize += part;
                    } while (part == 255);
                    int position = this.bitReader.getPosition();
                    // A payload starting on a byte boundary is passed straight from scratch;
                    // otherwise its bits are first realigned to the start of scratch.data.
                    if ((position & 7) == 0) {
                        this.scratch.setPosition(position >> 3);
                    } else {
                        this.bitReader.readBitsToArray(this.scratch.data, sampleSize * 8);
                        this.scratch.setPosition(0);
                    }
                    this.trackOutput.sampleData(sampleSize, this.scratch);
                    Assertions.checkState(this.timeUs != -9223372036854775807L);
                    // Each frame is written with flag 1 at the current timestamp, which then
                    // advances by one frame.
                    this.trackOutput.sampleMetadata(this.timeUs, 1, sampleSize, 0, null);
                    this.timeUs += this.frameDurationUs;
                    if (this.hasPayloadLength) {
                        this.bitReader.skipBits((int) this.payloadLength);
                    }
                    this.state = 0;
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }
}
