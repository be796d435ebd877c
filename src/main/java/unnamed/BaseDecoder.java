/*
 * Pools subtitle input and output buffers and hands out decoded output in timestamp order as
 * playback advances. A caller takes an input buffer from dequeueInputBuffer, fills it and returns
 * it through queueInputBuffer before taking another. Queued buffers wait in a priority queue until
 * dequeueOutputBuffer finds their timestamp at or before the position given to setPositionUs.
 * Subclasses do the decoding through decodeBuffer, hasOutput and createInputBuffer. Every input
 * buffer goes back to the free pool once it is dropped, decoded or flushed.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class BaseDecoder implements SubtitleDecoder {
    public final ArrayDeque freeInputBuffers;
    public final ArrayDeque outputBuffers;
    public final PriorityQueue pendingBuffers;
    public CeaInputBuffer current;
    public long currentTime;
    public long nextSequence;

    public BaseDecoder() {
        int i = 0;
        this.freeInputBuffers = new ArrayDeque();
        // The pool size caps the number of queued inputs. dequeueInputBuffer() returns null once it is exhausted.
        for (int count = 0; count < 10; count++) {
            this.freeInputBuffers.add(new CeaInputBuffer(1));
        }
        this.outputBuffers = new ArrayDeque();
        // Two output buffers are made, each given a w8 built around this decoder as its listener.
        // While both are handed out, dequeueOutputBuffer returns null.
        while (i < 2) {
            w8 releaseListener = new w8(0, this);
            CeaOutputBuffer buffer = new CeaOutputBuffer();
            buffer.listener = releaseListener;
            this.outputBuffers.add(buffer);
            i++;
        }
        this.pendingBuffers = new PriorityQueue();
    }

    @Override
    public final void setPositionUs(long j) {
        this.currentTime = j;
    }

    @Override
    public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
        // Only the buffer last handed out by dequeueInputBuffer() may be queued.
        Ir.checkArgument(inputBuffer == this.current);
        CeaInputBuffer queuedBuffer = (CeaInputBuffer) inputBuffer;
        // A buffer flagged Integer.MIN_VALUE is recycled at once and never reaches the pending
        // queue.
        if (queuedBuffer.hasFlag(Integer.MIN_VALUE)) {
            queuedBuffer.clear2();
            this.freeInputBuffers.add(queuedBuffer);
        } else {
            // sequence records arrival order, rising by one per queued buffer, and restarts at 0
            // after flush.
            long j = this.nextSequence;
            this.nextSequence = 1 + j;
            queuedBuffer.sequence = j;
            this.pendingBuffers.add(queuedBuffer);
        }
        this.current = null;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // Only one input buffer may be outstanding, so a second call before queueInputBuffer fails
        // this state check.
        Ir.checkState(this.current == null);
        ArrayDeque arrayDeque = this.freeInputBuffers;
        CeaInputBuffer inputBuffer;
        if (arrayDeque.isEmpty()) {
            inputBuffer = null;
        } else {
            inputBuffer = (CeaInputBuffer) arrayDeque.pollFirst();
            this.current = inputBuffer;
        }
        return inputBuffer;
    }

    @Override
    public void flush() {
        this.nextSequence = 0L;
        this.currentTime = 0L;
        while (!this.pendingBuffers.isEmpty()) {
            CeaInputBuffer pendingBuffer = (CeaInputBuffer) this.pendingBuffers.poll();
            int unused = Util2.SDK_INT;
            pendingBuffer.clear2();
            this.freeInputBuffers.add(pendingBuffer);
        }
        CeaInputBuffer currentBuffer = this.current;
        if (currentBuffer != null) {
            currentBuffer.clear2();
            this.freeInputBuffers.add(currentBuffer);
            this.current = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public OutputFrame dequeueOutputBuffer() {
        if (this.outputBuffers.isEmpty()) {
            return null;
        }
        // Decode queued buffers in order until one is due that produces output.
        while (!this.pendingBuffers.isEmpty()) {
            CeaInputBuffer nextBuffer = (CeaInputBuffer) this.pendingBuffers.peek();
            int unused = Util2.SDK_INT;
            // Stops at the first buffer still in the future. For example, at position 1000 with
            // buffers at 500 and 1500, the 500 buffer is processed and the 1500 buffer stays
            // queued.
            if (nextBuffer.timestamp > this.currentTime) {
                break;
            }
            CeaInputBuffer inputBuffer = (CeaInputBuffer) this.pendingBuffers.poll();
            // A buffer with flag 4 is not decoded; the flag is copied onto a free output buffer,
            // which is returned.
            if (inputBuffer.hasFlag(4)) {
                OutputFrame outputBuffer = (OutputFrame) this.outputBuffers.pollFirst();
                outputBuffer.setFlags(4);
                inputBuffer.clear2();
                this.freeInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            // When decoding yields output, createInputBuffer's result is wrapped in an output
            // buffer stamped with the input timestamp. Otherwise the input is recycled and the
            // loop tries the next due buffer.
            decodeBuffer(inputBuffer);
            if (hasOutput()) {
                EmojiHelper createInputBuffer = createInputBuffer();
                OutputFrame outputBuffer2 = (OutputFrame) this.outputBuffers.pollFirst();
                long j = inputBuffer.timestamp;
                outputBuffer2.timestamp = j;
                outputBuffer2.frame = createInputBuffer;
                outputBuffer2.position = j;
                inputBuffer.clear2();
                this.freeInputBuffers.add(inputBuffer);
                return outputBuffer2;
            }
            inputBuffer.clear2();
            this.freeInputBuffers.add(inputBuffer);
        }
        return null;
    }

    public abstract EmojiHelper createInputBuffer();

    public abstract void decodeBuffer(CeaInputBuffer inputBuffer);

    public abstract boolean hasOutput();
}
