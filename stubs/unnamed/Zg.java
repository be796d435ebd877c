package unnamed;

/** Media engine piece: an audio track format under its obfuscated names, built from a Yg. */
public final class Zg {
    public final String id;
    public final String language;
    public final int roleFlags;
    public final int peakBitrate;
    public final int averageBitrate;
    // sample MIME type
    public final String m;
    // channel count
    public final int z;
    // sample rate
    public final int A;

    public Zg(Yg builder) {
        this.id = builder.a;
        this.language = builder.d;
        this.roleFlags = builder.f;
        this.peakBitrate = builder.g;
        this.averageBitrate = builder.h;
        this.m = builder.l;
        this.z = builder.y;
        this.A = builder.z;
    }
}
