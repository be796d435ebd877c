/*
 * Base for audio processors that holds the shared format and buffer state. configure records the
 * input format and asks the subclass for an output format; the processor is active when that
 * output format is set. Subclasses write output through replaceOutputBuffer, and getOutput hands
 * each buffer out once. flush clears output and draining and copies the configured formats into
 * the pending ones; reset also returns every format to NOT_SET.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public boolean draining;
    public ByteBuffer scratchBuffer;
    public ByteBuffer outputBuffer;
    public AudioFormat2 pendingInputFormat;
    public AudioFormat2 inputFormat;
    public AudioFormat2 outputFormat;
    public AudioFormat2 pendingOutputFormat;

    public BaseAudioProcessor() {
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = byteBuffer;
        this.scratchBuffer = byteBuffer;
        AudioFormat2 audioFormat = AudioFormat2.NOT_SET;
        this.inputFormat = audioFormat;
        this.outputFormat = audioFormat;
        this.pendingInputFormat = audioFormat;
        this.pendingOutputFormat = audioFormat;
    }

    @Override
    public final void reset() {
        flush();
        this.scratchBuffer = AudioProcessor.EMPTY_BUFFER;
        AudioFormat2 audioFormat = AudioFormat2.NOT_SET;
        this.inputFormat = audioFormat;
        this.outputFormat = audioFormat;
        this.pendingInputFormat = audioFormat;
        this.pendingOutputFormat = audioFormat;
        onReset();
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final AudioFormat2 configure(AudioFormat2 audioFormat) throws ErrorMessage {
        this.inputFormat = audioFormat;
        this.outputFormat = onConfigure(audioFormat);
        // Returns NOT_SET whenever onConfigure returned NOT_SET, because isActive compares against
        // it by reference.
        return isActive() ? this.outputFormat : AudioFormat2.NOT_SET;
    }

    public abstract AudioFormat2 onConfigure(AudioFormat2 inputFormat) throws ErrorMessage;

    @Override
    public final void queueEndOfStream() {
        this.draining = true;
        onQueueEndOfStream();
    }

    @Override
    public boolean isEnded() {
        // Ends only after end of stream was queued and the last output was taken, because
        // getOutput swaps in EMPTY_BUFFER.
        return this.draining && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public boolean isActive() {
        return this.outputFormat != AudioFormat2.NOT_SET;
    }

    @Override
    public final void flush() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.draining = false;
        this.pendingInputFormat = this.inputFormat;
        this.pendingOutputFormat = this.outputFormat;
        onFlush();
    }

    public void onQueueEndOfStream() {
    }

    public void onFlush() {
    }

    public void onReset() {
    }

    public final ByteBuffer replaceOutputBuffer(int size) {
        // A large enough scratch buffer is reused after clear resets it to position 0 and limit
        // capacity. Otherwise a direct, native-order buffer of exactly size bytes replaces it.
        // Either way it also becomes the pending output.
        if (this.scratchBuffer.capacity() < size) {
            this.scratchBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.scratchBuffer).clear();
        }
        this.outputBuffer = this.scratchBuffer;
        return this.scratchBuffer;
    }
}
