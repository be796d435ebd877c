/*
 * Maps playback times to byte offsets in audio data made of fixed-size blocks, each holding
 * framesPerBlock frames. The constructor derives the block count and duration from the data range.
 * getSeekPoints turns a time into the block at or before it, and adds the next block when the time
 * falls strictly between the two.
 */
package unnamed;

import java.math.RoundingMode;

public final class BlockSeekMap implements SeekMap {
    public final int framesPerBlock;
    public final long blockCount;
    public final long dataStart;
    public final long durationUs;
    public final BlockAudioFormat format;

    public BlockSeekMap(BlockAudioFormat format, int framesPerBlock, long dataStart, long dataEnd) {
        this.format = format;
        this.framesPerBlock = framesPerBlock;
        this.dataStart = dataStart;
        // Integer division drops a trailing partial block, so bytes after the last whole block are
        // never seek targets.
        this.blockCount = (dataEnd - dataStart) / format.blockSize;
        this.durationUs = convertBlocksToUs(blockCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    public final long convertBlocksToUs(long blocks) {
        // Frames are scaled to microseconds and floored; at 8000 Hz with 505 frames per block, 16
        // blocks are 8080 frames, so 1010000 us.
        return Util.scaleLargeValue(blocks * this.framesPerBlock, 1000000L, this.format.sampleRate, RoundingMode.FLOOR);
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // Same example: 1000000 us gives 8000e6 / 505e6 = 15.8, truncated to block 15, then
        // clamped to the last block.
        long blockIndex = Util.constrainValue((this.format.sampleRate * timeUs) / (this.framesPerBlock * 1000000L), 0L, this.blockCount - 1);
        long firstSeekPointPosition = this.dataStart + (this.format.blockSize * blockIndex);
        long firstSeekPointTimeUs = convertBlocksToUs(blockIndex);
        SeekPoint firstSeekPoint = new SeekPoint(firstSeekPointTimeUs, firstSeekPointPosition);
        // One point is enough when the block start (946875 us for block 15 here) already reaches
        // the target, or when no later block exists.
        if (firstSeekPointTimeUs >= timeUs || blockIndex == this.blockCount - 1) {
            return new SeekPoints(firstSeekPoint, firstSeekPoint);
        }
        long secondSeekPointPosition = this.dataStart + (this.format.blockSize * (blockIndex + 1));
        return new SeekPoints(firstSeekPoint, new SeekPoint(convertBlocksToUs(blockIndex + 1), secondSeekPointPosition));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
