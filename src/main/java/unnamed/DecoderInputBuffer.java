/*
 * Holds one decoder input sample: main data, supplemental data, format, timestamp and an end flag.
 * The allocation mode decides how the data buffer grows. ensureCapacity keeps already written
 * bytes when growing, flipBuffers switches both buffers to reading, and clear2 resets them for
 * reuse. Loading the class adds this module's name to the shared module registry.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderInputBuffer extends BaseState {
   public final int allocationMode;
   public final int padding;
   public final CryptoInfoHolder cryptoInfo = new CryptoInfoHolder();
   public ByteBuffer data;
   public ByteBuffer supplementalData;
   public Format2 format;
   public long timestamp;
   public boolean reachedEnd;

   public DecoderInputBuffer(int allocationMode) {
      this.allocationMode = allocationMode;
      this.padding = 0;
   }

   /**
    * Resets flags, positions and limits for reuse while keeping allocated capacity; bytes are not
    * zeroed.
    */
   public void clear2() {
      this.flags = 0;
      ByteBuffer buffer = this.data;
      if (buffer != null) {
         ((Buffer)buffer).clear();
      }

      buffer = this.supplementalData;
      if (buffer != null) {
         ((Buffer)buffer).clear();
      }

      this.reachedEnd = false;
   }

   /**
    * Mode 1 allocates a heap buffer and mode 2 a direct one; any other mode cannot grow and
    * throws, reporting the current capacity, or 0 when no buffer exists yet.
    */
   public final ByteBuffer allocateBuffer(int size) {
      int mode = this.allocationMode;
      if (mode != 1) {
         if (mode == 2) {
            return ByteBuffer.allocateDirect(size);
         } else {
            ByteBuffer current = this.data;
            int capacity;
            if (current == null) {
               capacity = 0;
            } else {
               capacity = current.capacity();
            }

            throw new InsufficientCapacityException("Buffer too small (" + capacity + " < " + size + ")");
         }
      } else {
         return ByteBuffer.allocate(size);
      }
   }

   public final void ensureCapacity(int size) {
      // This constructor sets padding to 0, so the extra margin adds nothing here.
      size += this.padding;
      ByteBuffer current = this.data;
      if (current == null) {
         this.data = this.allocateBuffer(size);
      } else {
         int capacity = current.capacity();
         int position = current.position();
         // Required space counts bytes already written: capacity 100, position 60 and a request of
         // 50 need 110, so a 110-byte buffer is allocated.
         size += position;
         if (capacity >= size) {
            this.data = current;
         } else {
            ByteBuffer grown = this.allocateBuffer(size);
            // The byte order is copied so multi-byte values read the same from the grown buffer.
            grown.order(current.order());
            // Flipping exposes the written bytes from 0 to the old position; copying them leaves
            // the grown buffer positioned after them, so writing continues where it stopped.
            if (position > 0) {
               ((Buffer)current).flip();
               grown.put(current);
            }

            this.data = grown;
         }
      }
   }

   public final void flipBuffers() {
      ByteBuffer buffer = this.data;
      if (buffer != null) {
         ((Buffer)buffer).flip();
      }

      buffer = this.supplementalData;
      if (buffer != null) {
         ((Buffer)buffer).flip();
      }

   }

   static {
      ModuleRegistry.register("media3.decoder");
   }
}
