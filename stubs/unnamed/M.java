package unnamed;

/** Media engine piece: an AC-4 sync frame's sample rate (a), size in bytes (b) and sample count (c). */
public final class M {
    public final int a;
    public final int b;
    public final int c;

    public M(int sampleRate, int frameSize, int sampleCount) {
        this.a = sampleRate;
        this.b = frameSize;
        this.c = sampleCount;
    }
}
