/*
 * An audio processor that changes the speed, pitch and sample rate of 16-bit PCM through a Sonic
 * instance. configure records the input and output formats, and flush then builds or resets the
 * Sonic for them. queueInput feeds samples into it, getOutput drains processed frames into a
 * reusable direct buffer, and queueEndOfStream pads and processes the tail. queueInput uses sonic
 * without a null check, so it needs a flush done while the processor is active.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class TimeStretchProcessor implements AudioProcessor {
    public AudioFormat2 outputFormat;
    public ByteBuffer outputBuffer;
    public ShortBuffer shortInputBuffer;
    public ByteBuffer inputBuffer;
    public float pitch;
    public boolean ended;
    public long inputBytes;
    public long outputBytes;
    public AudioFormat2 lastOutputFormat;
    public boolean active;
    public Sonic sonic;
    public AudioFormat2 inputFormat;
    /**
     * -1 means configure keeps the input sample rate.
     */
    public int pendingSampleRate;
    public AudioFormat2 lastInputFormat;
    public float speed;

    @Override
    public final void reset() {
        this.speed = 1.0f;
        this.pitch = 1.0f;
        AudioFormat2 currentAudioFormat = AudioFormat2.NOT_SET;
        this.inputFormat = currentAudioFormat;
        this.outputFormat = currentAudioFormat;
        this.lastInputFormat = currentAudioFormat;
        this.lastOutputFormat = currentAudioFormat;
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputBuffer = byteBuffer;
        this.shortInputBuffer = byteBuffer.asShortBuffer();
        this.outputBuffer = byteBuffer;
        this.pendingSampleRate = -1;
        this.active = false;
        this.sonic = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    @Override
    public final ByteBuffer getOutput() {
        Sonic sonic = this.sonic;
        if (sonic != null) {
            int outputFrames = sonic.outputFrames;
            int channels = sonic.channels;
            // Two bytes per sample per channel: 512 stereo frames give 2048 bytes.
            int outputSize = outputFrames * channels * 2;
            if (outputSize > 0) {
                // inputBuffer serves as the reusable output store; it grows only when it is too
                // small, and is otherwise cleared together with its short view.
                if (this.inputBuffer.capacity() < outputSize) {
                    this.inputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    this.shortInputBuffer = inputBuffer.asShortBuffer();
                } else {
                    this.inputBuffer.clear();
                    this.shortInputBuffer.clear();
                }
                ShortBuffer shortBuffer = this.shortInputBuffer;
                // The buffer holds at least outputSize bytes, so every pending frame fits and
                // outputFrames drops to 0.
                int samplesToConsume = Math.min(shortBuffer.remaining() / channels, sonic.outputFrames);
                short[] outputShorts = sonic.outputShorts;
                int shortsToCopy = samplesToConsume * channels;
                shortBuffer.put(outputShorts, 0, shortsToCopy);
                sonic.outputFrames -= samplesToConsume;
                outputShorts = sonic.outputShorts;
                // Moves any frames left over to the start of Sonic's output array.
                System.arraycopy(outputShorts, shortsToCopy, outputShorts, 0, sonic.outputFrames * channels);
                this.outputBytes += (long)outputSize;
                this.inputBuffer.limit(outputSize);
                this.outputBuffer = this.inputBuffer;
            }
        }
        ByteBuffer byteBuffer = this.outputBuffer;
        // Each output buffer is handed out once; a second call with no new output returns the
        // empty buffer.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final AudioFormat2 configure(AudioFormat2 audioFormatCurrent2) throws ErrorMessage {
        // Only encoding 2 is accepted; any other format throws.
        if (audioFormatCurrent2.encoding != 2) {
            throw new ErrorMessage(audioFormatCurrent2);
        } else {
            int outSampleRate;
            if (this.pendingSampleRate == -1) {
                outSampleRate = audioFormatCurrent2.sampleRate;
            } else {
                outSampleRate = this.pendingSampleRate;
            }

            this.inputFormat = audioFormatCurrent2;
            this.outputFormat = new AudioFormat2(outSampleRate, audioFormatCurrent2.channelCount, 2);
            // Makes the next flush build a new Sonic for these formats.
            this.active = true;
            return this.outputFormat;
        }
    }

    @Override
    public final void queueEndOfStream() {
        Sonic sonic = this.sonic;
        if (sonic != null) {
            int inputFrames = sonic.inputFrames;
            float rate = sonic.rate;
            float pitch = sonic.pitch;
            // The expected length is the current output plus round((inputFrames / (speed / pitch)
            // + remainderFrames) / (rate * pitch)); for example, 1000 frames at speed 2 with pitch
            // and rate 1 add 500.
            float speedRatio = (float)inputFrames / (sonic.speed / pitch);
            float totalFrames = speedRatio + (float)sonic.remainderFrames;
            totalFrames /= (rate * pitch);
            int expectedFrames = sonic.outputFrames + (int)(totalFrames + 0.5F);

            // Makes room for 2 * paddingFrames frames of silence, so that the last real frames get
            // processed.
            short[] newInputBuffer = sonic.growBuffer(sonic.inputShorts, inputFrames, 2 * sonic.paddingFrames + inputFrames);
            sonic.inputShorts = newInputBuffer;

            for(int i = 0; i < 2 * sonic.paddingFrames * sonic.channels; ++i) {
                newInputBuffer[i + inputFrames * sonic.channels] = 0;
            }

            sonic.inputFrames += 2 * sonic.paddingFrames;
            sonic.processFrames();
            // Caps the output at the expected length, so the silent padding adds nothing beyond
            // it.
            if (sonic.outputFrames > expectedFrames) {
                sonic.outputFrames = expectedFrames;
            }

            sonic.inputFrames = 0;
            sonic.outputCursor = 0;
            sonic.remainderFrames = 0;
        }

        this.ended = true;
    }

    @Override
    public final boolean isEnded() {
        // Ended once end of stream is queued and no processed bytes are left to drain.
        return this.ended && (this.sonic == null || this.sonic.outputFrames * this.sonic.channels * 2 == 0);
    }

    @Override
    public final boolean isActive() {
        // Needs an output rate other than -1, plus a speed or pitch at least 1e-4 away from 1 or a
        // change of sample rate; a speed of 1.00005 alone leaves the processor inactive.
        return this.outputFormat.sampleRate != -1
                && (Math.abs(this.speed - 1.0F) >= 1.0E-4F || Math.abs(this.pitch - 1.0F) >= 1.0E-4F
                || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    @Override
    public final void flush() {
        if (this.isActive()) {
            this.lastInputFormat = this.inputFormat;
            this.lastOutputFormat = this.outputFormat;
            // After configure, a new Sonic is built for the formats just recorded; otherwise the
            // existing one keeps its settings and only loses its buffered state.
            if (this.active) {
                this.sonic = new Sonic(this.lastInputFormat.sampleRate, this.lastInputFormat.channelCount, this.speed, this.pitch, this.lastOutputFormat.sampleRate);
            } else if (this.sonic != null) {
                this.sonic.inputFrames = 0;
                this.sonic.outputFrames = 0;
                this.sonic.remainderFrames = 0;
                this.sonic.carryFrames = 0;
                this.sonic.pendingBytes = 0;
                this.sonic.outputCursor = 0;
                this.sonic.lastSample = 0;
                this.sonic.lastCount = 0;
                this.sonic.tailSamples = 0;
                this.sonic.tailCount = 0;
            }
        }

        // Runs whether or not the processor is active, so counters, pending output and the ended
        // flag always restart.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    @Override
    public final void queueInput(ByteBuffer buffer) {
        if (buffer.hasRemaining()) {
            ShortBuffer shortBuffer = buffer.asShortBuffer();
            int bytesRemaining = buffer.remaining();
            this.inputBytes += (long)bytesRemaining;
            Sonic sonic = this.sonic;
            int shortsRemaining = shortBuffer.remaining();
            int channels = sonic.channels;
            // Frames are whole samples for all channels: 4096 bytes of stereo give 2048 shorts, or
            // 1024 frames.
            int frameCount = shortsRemaining / channels;

            sonic.inputShorts = sonic.growBuffer(sonic.inputShorts, sonic.inputFrames, frameCount);
            shortBuffer.get(sonic.inputShorts, sonic.inputFrames * channels, frameCount * channels * 2 / 2);
            sonic.inputFrames += frameCount;
            sonic.processFrames();
            // Advances past every remaining byte, so the caller sees the buffer as fully consumed.
            buffer.position(buffer.position() + bytesRemaining);
        }
    }
}
