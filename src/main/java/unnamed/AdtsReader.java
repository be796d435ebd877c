/*
 * Splits an incoming byte stream into audio frames and passes each one to a TrackOutput with a
 * timestamp. consume runs a three-step state machine kept in state: 0 scans for a sync pattern, 1
 * collects a four-byte header into headerBuffer and parses it with headerReader, and 2 copies the
 * rest of the frame. The first valid header also publishes the track format, once. createTracks
 * must run before consume, and timeUs must be set, by seek or directly, before the first frame
 * ends.
 */
package unnamed;

public final class AdtsReader implements StreamReader {
    public int bytesRead;
    public boolean foundFirstFrame;
    public long frameDurationUs;
    public int frameSize;
    public final String language;
    public boolean lastByteWasFF;
    public final ParsableByteArray headerBuffer = new ParsableByteArray(4);
    public final FrameHeader headerReader = new FrameHeader();
    public int state = 0;
    // -9223372036854775807L marks an unset timestamp
    public long timeUs = -9223372036854775807L;
    public TrackOutput output;
    public String trackId;
    public final int trackIndex;

    public AdtsReader(String str, int i) {
        // Byte 0 is preset to 0xFF because the scan consumes the 0xFF sync byte without copying
        // it; only the second sync byte is stored, at index 1.
        this.headerBuffer.data[0] = -1;
        this.language = str;
        this.trackIndex = i;
    }

    public void createTracks(PlaybackSource playbackSource, TrackIdHolder trackIdGenerator) {
        // A new id is generated first, and formatId and trackId are read only after it, each
        // behind an initialization check.
        trackIdGenerator.generateNewId();
        trackIdGenerator.checkInitialized();
        this.trackId = trackIdGenerator.formatId;
        trackIdGenerator.checkInitialized();
        this.output = playbackSource.createTrack(trackIdGenerator.trackId, 1);
    }

    public void seek(int i, long j) {
        // Only the timestamp changes; state and bytesRead are kept, so a partly read frame carries
        // on under the new time.
        this.timeUs = j;
    }

    public void consume(ParsableByteArray parsableByteArray) {
        Assertions.checkNotNull(this.output);
        while (parsableByteArray.bytesLeft() > 0) {
            int i4 = this.state;
            ParsableByteArray parsableByteArray2 = this.headerBuffer;
            if (i4 == 0) {
                // look for a 0xFF byte followed by a byte with its top three bits set
                byte[] bArr2 = parsableByteArray.data;
                int i5 = parsableByteArray.position;
                int i6 = parsableByteArray.limit;
                while (true) {
                    if (i5 >= i6) {
                        parsableByteArray.setPosition(i6);
                        break;
                    }
                    int i7 = i5 + 1;
                    boolean z = (bArr2[i5] & 255) == 255;
                    // lastByteWasFF survives across consume calls, so a sync pair split between
                    // two input buffers is still found. Example: FF then E3 gives E3 & E0 == E0, a
                    // match.
                    boolean z2 = this.lastByteWasFF && (bArr2[i5] & 224) == 224;
                    this.lastByteWasFF = z;
                    if (z2) {
                        parsableByteArray.setPosition(i7);
                        this.lastByteWasFF = false;
                        parsableByteArray2.data[1] = bArr2[i5];
                        // The two sync bytes already count toward the header, so state 1 reads
                        // only the remaining two.
                        this.bytesRead = 2;
                        this.state = 1;
                        break;
                    }
                    i5 = i7;
                }
            } else if (i4 != 1) {
                if (i4 != 2) {
                    throw new IllegalStateException();
                }
                // bytesRead is 4 on entry to this state, so frameSize counts the header too;
                // copying stops at the frame's end even when more input follows.
                int min = Math.min(parsableByteArray.bytesLeft(), this.frameSize - this.bytesRead);
                this.output.sampleData(min, parsableByteArray);
                this.bytesRead += min;
                if (this.bytesRead >= this.frameSize) {
                    // Fails unless seek or the caller set timeUs before this frame completed.
                    Assertions.checkState(this.timeUs != -9223372036854775807L);
                    this.output.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                    // Each frame moves the clock on by the fixed duration taken from the first
                    // header.
                    this.timeUs += this.frameDurationUs;
                    this.bytesRead = 0;
                    this.state = 0;
                }
            } else {
                int min = Math.min(parsableByteArray.bytesLeft(), 4 - this.bytesRead);
                parsableByteArray.readBytes(parsableByteArray2.data, this.bytesRead, min);
                this.bytesRead += min;
                if (this.bytesRead >= 4) {
                    parsableByteArray2.setPosition(0);
                    int readInt = parsableByteArray2.readInt();
                    FrameHeader frameHeader = this.headerReader;
                    // On a bad header all four bytes are dropped and scanning resumes after them,
                    // not at the second byte.
                    if (!frameHeader.parse(readInt)) {
                        this.bytesRead = 0;
                        this.state = 0;
                    } else {
                        this.frameSize = frameHeader.frameSize;
                        if (!this.foundFirstFrame) {
                            // Example: 1152 samples per frame at 44100 Hz gives 1152000000 / 44100
                            // = 26122 µs after integer truncation; this value is fixed from the
                            // first frame on.
                            this.frameDurationUs = (((long) frameHeader.samplesPerFrame) * 1000000) / ((long) frameHeader.sampleRate);
                            FormatBuilder formatBuilder = new FormatBuilder();
                            formatBuilder.id = this.trackId;
                            formatBuilder.sampleMimeType = MimeTypes.getAudioMimeType((String) frameHeader.codecName);
                            formatBuilder.maxInputSize = 4096;
                            formatBuilder.channelCount = frameHeader.channelCount;
                            formatBuilder.sampleRate = frameHeader.sampleRate;
                            formatBuilder.language = this.language;
                            formatBuilder.roleFlags = this.trackIndex;
                            this.output.format(new Format2(formatBuilder));
                            this.foundFirstFrame = true;
                        }
                        // The header is rewound and written first, so the output receives the
                        // whole frame, header included.
                        parsableByteArray2.setPosition(0);
                        this.output.sampleData(4, parsableByteArray2);
                        this.state = 2;
                    }
                }
            }
        }
    }

    public void reset() {
        // foundFirstFrame and frameDurationUs are kept, so the format is not published again after
        // a reset; timeUs goes back to unset and must be set again.
        this.state = 0;
        this.bytesRead = 0;
        this.lastByteWasFF = false;
        this.timeUs = -9223372036854775807L;
    }

    public void flush() {
    }
}
