/*
 * Seek map whose answers ignore their inputs: every position lookup gives 0, the duration reports
 * -1, and the minimum buffer size is a fixed constant.
 */
package unnamed;

public final class UnsetSeekMap extends UnseekableSeekMap implements PositionSeeker {
    public UnsetSeekMap(long durationUs) {
        super(durationUs);
    }

    @Override
    public final int getMinBufferSize() {
        return -2147483647;
    }

    @Override
    public final long getPositionUs(long j) {
        return 0;
    }

    @Override
    public final long getDurationUs() {
        return -1;
    }
}
