/*
 * Runs audio through a fixed list of processors in three phases: process configures every
 * processor and returns the chain's output format, prepare flushes them and collects the active
 * ones with their current output buffers, and drain moves bytes stage by stage until nothing
 * changes. activeProcessors and outputBuffers share one index, so prepare must run after
 * configuring and before drain or isFinished; reset flushes and resets every processor and empties
 * the buffers again.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Chain of audio processors; the output of each active processor is fed to the next.
 */
public final class ProcessorChain {

    public final ExoMediaItemBuilder processors; // Current processors
    public final ArrayList activeProcessors;  // All the active processors in the audio
    public boolean ended;
    public ByteBuffer[] outputBuffers;

    /**
     * Creates a chain over the given processors.
     */
    public ProcessorChain(ImmutableObjectArray processors) {
        this.processors = processors;
        this.activeProcessors = new ArrayList();
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat2 notSet = AudioFormat2.NOT_SET;
        this.ended = false;
    }

    /**
     * Each processor is configured with the current format, but only an active one's result
     * becomes the input for the next; an inactive one leaves it unchanged. If A turns 44.1 kHz
     * into 48 kHz and is active while B is inactive, the chain returns 48 kHz. A NOT_SET input
     * throws ErrorMessage before any processor is touched.
     */
    public final AudioFormat2 process(AudioFormat2 audioFormat) throws ErrorMessage {
        AudioFormat2 audioFormat2 = audioFormat;
        if (!audioFormat2.equals(AudioFormat2.NOT_SET)) {
            for (int i = 0; i < this.processors.size(); i++) {
                AudioProcessor factory = (AudioProcessor) this.processors.get(i);
                AudioFormat2 configureAudioProcessor =
                        factory.configure(audioFormat2);

                if (factory.isActive()) {
                    Assertions.checkArgument(!configureAudioProcessor.equals(AudioFormat2.NOT_SET));
                    audioFormat2 = configureAudioProcessor;
                }
            }
            return audioFormat2;
        }
        throw new ErrorMessage(audioFormat2);
    }

    public final void prepare() {
        ArrayList arrayList = this.activeProcessors;
        arrayList.clear();
        this.ended = false;
        for (int i = 0; i < this.processors.size(); i++) {
            AudioProcessor audioProcessor = (AudioProcessor) this.processors.get(i);
            // Flushing happens before the isActive check and covers inactive processors too.
            audioProcessor.flush();
            if (audioProcessor.isActive()) {
                arrayList.add(audioProcessor);
            }
        }
        this.outputBuffers = new ByteBuffer[arrayList.size()];
        // lastIndex reads outputBuffers.length, which was sized to the active count just above, so
        // this loop covers every active processor.
        for (int i2 = 0; i2 <= lastIndex(); i2++) {
            this.outputBuffers[i2] = ((AudioProcessor) arrayList.get(i2)).getOutput();
        }
    }

    public final int lastIndex() {
        return this.outputBuffers.length - 1;
    }

    public final boolean isFinished() {
        if (!this.ended || !((AudioProcessor) this.activeProcessors.get(lastIndex())).isEnded()
                || this.outputBuffers[lastIndex()].hasRemaining()) {
            return false;
        }
        return true;
    }

    public final boolean hasActiveProcessors() {
        return !this.activeProcessors.isEmpty();
    }

    public final void drain(ByteBuffer byteBuffer) {
        ByteBuffer byteBuffer2;
        boolean z = true;
        boolean drainedToOutputBuffer = true;
        // Each pass visits stages in order; a stage still holding output is left alone, an ended
        // stage with empty output signals end of stream to its successor, and any other stage
        // takes the previous stage's output, or the caller's buffer for stage 0, or EMPTY_BUFFER
        // once that is empty. Passes repeat while some stage consumed input or holds output.
        while (drainedToOutputBuffer) {
            drainedToOutputBuffer = false;
            for (int i = 0; i <= lastIndex(); i++) {
                if (!this.outputBuffers[i].hasRemaining()) {
                    ArrayList arrayList = this.activeProcessors;
                    AudioProcessor audioProcessor = (AudioProcessor) arrayList.get(i);
                    if (audioProcessor.isEnded()) {
                        if (!this.outputBuffers[i].hasRemaining() && i < lastIndex()) {
                            ((AudioProcessor) arrayList.get(i + 1)).queueEndOfStream();
                        }
                    } else {
                        if (i > 0) {
                            byteBuffer2 = this.outputBuffers[i - 1];
                        } else if (byteBuffer.hasRemaining()) {
                            byteBuffer2 = byteBuffer;
                        } else {
                            byteBuffer2 = AudioProcessor.EMPTY_BUFFER;
                        }
                        // Measured before queueInput so consumption is the drop in remaining: 4096
                        // before and 1024 after means 3072 bytes taken, which forces another pass.
                        long remaining = byteBuffer2.remaining();
                        audioProcessor.queueInput(byteBuffer2);
                        this.outputBuffers[i] = audioProcessor.getOutput();
                        drainedToOutputBuffer |=
                                remaining - byteBuffer2.remaining() > 0
                                        || this.outputBuffers[i].hasRemaining() ? z : false;
                    }
                }
            }
        }
    }

    public final void reset() {
        int i = 0;
        while (true) {
            ExoMediaItemBuilder processorList = this.processors;
            if (i < processorList.size()) {
                AudioProcessor audioProcessor = (AudioProcessor) processorList.get(i);
                audioProcessor.flush();
                audioProcessor.reset();
                i++;
            } else {
                this.outputBuffers = new ByteBuffer[0];
                AudioFormat2 notSet = AudioFormat2.NOT_SET;
                this.ended = false;
                return;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessorChain)) {
            return false;
        }
        ProcessorChain processorChain = (ProcessorChain) obj;
        ExoMediaItemBuilder ownProcessors = this.processors;
        if (ownProcessors.size() != processorChain.processors.size()) {
            return false;
        }
        for (int i = 0; i < ownProcessors.size(); i++) {
            // Processors are compared by identity and position, so two chains are equal only when
            // they hold the same instances in the same order.
            if (ownProcessors.get(i) != processorChain.processors.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.processors.hashCode();
    }
}
