package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Media engine piece: a step that transforms PCM audio; EMPTY_BUFFER stands for "no output". */
public interface AudioProcessor {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Returns the output format, or NOT_SET when the processor will leave the input as it is. */
    AudioFormat2 configure(AudioFormat2 inputFormat) throws ErrorMessage;

    boolean isActive();

    void queueInput(ByteBuffer buffer);

    void queueEndOfStream();

    ByteBuffer getOutput();

    boolean isEnded();

    void flush();

    void reset();
}
