/*
 * Wraps another sample stream and shifts its timeline by a fixed offset in microseconds. Seek
 * targets passed to skipData are moved back by the offset before reaching the wrapped stream.
 * Timestamps of buffers it reads are moved forward by the same amount. Every other call goes
 * straight through.
 */
package unnamed;

public final class OffsetSampleStream implements SampleStream {
    public final SampleStream sampleStream;
    public final long offsetUs;

    public OffsetSampleStream(SampleStream stream, long offset) {
        this.sampleStream = stream;
        this.offsetUs = offset;
    }

    @Override
    public boolean isReady() {
        return this.sampleStream.isReady();
    }

    @Override
    public void maybeThrowError() {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public int skipData(long j) {
        // Converts the caller's time into the wrapped stream's time, e.g. j 5000 with offset 2000
        // asks the inner stream to skip to 2000+1000=3000 less, i.e. 3000.
        long adjusted = j - this.offsetUs;
        return this.sampleStream.skipData(adjusted);
    }

    @Override
    public int readData(Binding binding, DecoderInputBuffer decoderInputBuffer, int i) {
        int readResult = this.sampleStream.readData(binding, decoderInputBuffer, i);
        // The timestamp is shifted only when the read result is -4; any other result leaves the
        // buffer untouched.
        if (readResult == -4) {
            decoderInputBuffer.timestamp += this.offsetUs;
        }
        return readResult;
    }
}
