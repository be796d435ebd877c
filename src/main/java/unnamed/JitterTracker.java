/*
 * Watches a stream of timestamps for irregular spacing. Each interval after the first is compared
 * with the first interval, which is never updated; a gap of more than 1,000,000 units marks one of
 * 15 ring slots as an outlier, and a later close interval in that slot clears it. isStable needs
 * more than 15 samples and no marked slot.
 */
package unnamed;

import java.util.Arrays;

public final class JitterTracker {
   public long sampleCount;
   public long lastTimestamp;
   public long startTime;
   public long previousDelta;
   public long sumDelta;
   public long validCount;
   public int outlierCount;
   public final boolean[] outlierFlags = new boolean[15];

   public final boolean isStable() {
      return this.sampleCount > 15L && this.outlierCount == 0;
   }

   public final void addSample(long timestamp) {
      if (this.sampleCount == 0L) {
         this.startTime = timestamp;
      } else if (this.sampleCount == 1L) {
         this.previousDelta = timestamp - this.startTime;
         this.sumDelta = this.previousDelta;
         this.validCount = 1L;
      } else {
         long delta = timestamp - this.lastTimestamp;
         // The slot is chosen by sample number, so a mark clears only when a later sample landing
         // in the same slot is within tolerance.
         int outlierIndex = (int) (this.sampleCount % 15L);
         long deviation = Math.abs(delta - this.previousDelta);
         // For example, a reference of 16,666,667 and an interval of 18,000,000 deviate by
         // 1,333,333, which counts as an outlier.
         if (deviation > 1000000L) {
            if (!this.outlierFlags[outlierIndex]) {
               this.outlierFlags[outlierIndex] = true;
               ++this.outlierCount;
            }
         } else {
            ++this.validCount;
            this.sumDelta += delta;
            if (this.outlierFlags[outlierIndex]) {
               this.outlierFlags[outlierIndex] = false;
               --this.outlierCount;
            }
         }
      }

      ++this.sampleCount;
      this.lastTimestamp = timestamp;
   }

   public final void reset() {
      // startTime and previousDelta are not cleared, because the first two samples after a reset
      // overwrite them.
      this.sampleCount = 0L;
      this.validCount = 0L;
      this.sumDelta = 0L;
      this.outlierCount = 0;
      Arrays.fill(this.outlierFlags, false);
   }
}
