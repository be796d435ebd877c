package unnamed;

/**
 * A {@link DecoderInputBuffer} that allows samples to be
 * appended to it.
 */
public final class MergingBuffer extends DecoderInputBuffer {

  public int appendCount;
  public int maxAppendCount;
  public long lastTimestamp;

  /** Creates a new instance. */
  public MergingBuffer(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }

  @Override
  public void clear2() {
    super.clear2();
    // Resetting the count makes the next append count as the first again. maxAppendCount and
    // lastTimestamp are left as they are.
    appendCount = 0;
  }

  public boolean hasAppended() {
    return appendCount > 0;
  }

  /**
   * Attempts to append a sample to the buffer.
   *
   * @param other The sample to append.
   * @return Whether the sample was successfully appended.
   */
  public boolean append(DecoderInputBuffer other) {
    // Samples carrying flag 1073741824, 268435456 or 4 must never be appended; this fails the
    // state check.
    Assertions.checkState(!other.hasFlag(1073741824));
    Assertions.checkState(!other.hasFlag(268435456));
    Assertions.checkState(!other.hasFlag(4));
    // The first sample is always accepted, whatever maxAppendCount is. Later samples are refused
    // at maxAppendCount, or when the merged data would exceed 3072000 bytes.
    if (hasAppended()) {
      if (appendCount >= maxAppendCount
          || (other.data != null
              && data != null
              && data.position() + other.data.remaining() > 3072000)) {
        return false;
      }
    }
    appendCount++;
    if (appendCount == 1) {
      // The merged buffer takes its timestamp and flag 1 from the first sample only. lastTimestamp
      // follows the most recent sample.
      timestamp = other.timestamp;
      if (other.hasFlag(1)) {
        flags = 1;
      }
    }
    if (other.data != null) {
      ensureCapacity(other.data.remaining());
      data.put(other.data);
    }
    lastTimestamp = other.timestamp;
    return true;
  }
}
