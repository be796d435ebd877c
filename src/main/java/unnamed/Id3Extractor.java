/*
 * Reads an audio stream into an AudioFrameParser in fixed-size chunks, and sniff decides whether
 * the input looks like that stream. sniff skips leading ID3 tags and then looks for four frame
 * headers in a row within 8192 bytes. init creates the single track and reports the stream as
 * unseekable. read feeds up to 2786 bytes per call and restarts timestamps at zero on the first
 * read after a seek.
 */
package unnamed;

import java.io.IOException;

public final class Id3Extractor implements Extractor {
    public final AudioFrameParser adts = new AudioFrameParser();
    public final ParsableByteArray3 buffer = new ParsableByteArray3(new byte[2786]);
    public boolean seekDone;

    public void release() {
    }

    public Extractor unwrap() {
        return this;
    }

    public void init(PlaybackSource playbackSource) {
        TrackIdGenerator trackIdGenerator = new TrackIdGenerator(0, 1);
        AudioFrameParser audioFrameParser = this.adts;
        audioFrameParser.createTracks(playbackSource, trackIdGenerator);
        playbackSource.close();
        // The seek map gets the unset-time marker as its duration, so no duration is reported.
        playbackSource.setListener(new UnseekableSeekMap(-9223372036854775807L));
    }

    public void seek(long j, long j2) {
        // Makes the next read reset the parser clock to zero.
        this.seekDone = false;
        this.adts.seek();
    }

    public int read(PeekableInput peekableInput, PositionHolder positionHolder) throws IOException {
        ParsableByteArray parsableByteArray = this.buffer;
        int read = ((BufferedExtractorInput) peekableInput).read(parsableByteArray.data, 0, 2786);
        // -1 tells the caller the input has ended; 0 means read should be called again.
        if (read == -1) {
            return -1;
        }
        parsableByteArray.setPosition(0);
        // The limit keeps consume to the bytes actually read in this call.
        parsableByteArray.setLimit(read);
        if (!this.seekDone) {
            this.adts.timeUs = 0;
            this.seekDone = true;
        }
        this.adts.consume(this.buffer);
        return 0;
    }

    public boolean sniff(PeekableInput peekableInput) throws IOException {
        int i = 0;
        ParsableByteArray parsableByteArray = new ParsableByteArray(10);
        while (true) {
            byte[] bArr = parsableByteArray.data;
            BufferedExtractorInput bufferedExtractorInput = (BufferedExtractorInput) peekableInput;
            bufferedExtractorInput.peekFullyOrEof(bArr, 0, 10, false);
            parsableByteArray.setPosition(0);
            // 4801587 is the "ID3" tag marker; leading tags are skipped
            if (parsableByteArray.readUnsignedInt24() != 4801587) {
                bufferedExtractorInput.readOffset = 0;
                // The peek position rewinds to the start and then skips past all the tags counted
                // in i.
                bufferedExtractorInput.ensureBytes(i, false);
                int i2 = i;
                while (true) {
                    int i3 = 0;
                    while (true) {
                        bufferedExtractorInput.peekFullyOrEof(parsableByteArray.data, 0, 6, false);
                        parsableByteArray.setPosition(0);
                        // 2935 is the frame sync word; four frames in a row confirm the format
                        if (parsableByteArray.readUnsignedShort() != 2935) {
                            bufferedExtractorInput.readOffset = 0;
                            i2++;
                            // Each failed offset moves the candidate start one byte further; after
                            // 8192 tries past the tags the input is rejected.
                            if (i2 - i >= 8192) {
                                return false;
                            }
                            bufferedExtractorInput.ensureBytes(i2, false);
                            break;
                        }
                        i3++;
                        if (i3 >= 4) {
                            return true;
                        }
                        byte[] bArr2 = parsableByteArray.data;
                        int i4;
                        // Frame size: if the top five bits of byte 5 exceed 10, the low 3 bits of
                        // byte 2 and all of byte 3 form an 11-bit value w and the size is (w + 1)
                        // * 2, so w 767 gives 1536; otherwise FrameSizeTable maps the top two bits
                        // and low six bits of byte 4.
                        if (bArr2.length < 6) {
                            i4 = -1;
                        } else if (((bArr2[5] & 248) >> 3) > 10) {
                            i4 = ((((bArr2[2] & 7) << 8) | (bArr2[3] & 255)) + 1) * 2;
                        } else {
                            byte b = bArr2[4];
                            i4 = FrameSizeTable.lookup((b & 192) >> 6, b & 63);
                        }
                        if (i4 == -1) {
                            return false;
                        }
                        // The six header bytes are already peeked, so only the remaining i4 - 6
                        // bytes are skipped to reach the next header.
                        int i10 = i4 - 6;
                        bufferedExtractorInput.ensureBytes(i10, false);
                    }
                }
            }
            parsableByteArray.skipBytes(3);
            // The size read here leaves out the 10 header bytes already peeked, so i grows by size
            // + 10 while the peek skips only size.
            int readSynchSafeInt = parsableByteArray.readSynchSafeInt();
            i += readSynchSafeInt + 10;
            bufferedExtractorInput.ensureBytes(readSynchSafeInt, false);
        }
    }
}
