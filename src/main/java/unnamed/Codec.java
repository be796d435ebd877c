package unnamed;

import android.os.Bundle;

/**
 * Controls a codec and queues input buffers to it.
 */
public interface Codec {
  void start();

  void setParameters(Bundle params);

  void waitUntilIdle();

  void release();

  void flush();

  /**
   * Queues a filled input buffer, identified by index, with its presentation time and flags.
   */
  void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);

  /**
   * Variant of queueInputBuffer for input described by crypto info.
   */
  void queueSecureInputBuffer(int index, CryptoInfoHolder info, long presTimeUs, int flags);

  }
