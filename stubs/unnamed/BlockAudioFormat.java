package unnamed;

/** Media engine piece: the format of block-based audio: the sample rate and the size of a block in bytes. */
public final class BlockAudioFormat {
    public int sampleRate;
    public int blockSize;
}
