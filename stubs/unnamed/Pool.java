package unnamed;

/** Media engine piece: small functions chosen by kind: 10 a cue window's start, 11 its duration (2: the empty DRM session reference). */
public final class Pool implements Transformer {
    public final int kind;

    public Pool(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 10:
                return ((TimeWindow) input).offsetUs;
            case 11:
                return ((TimeWindow) input).durationUs;
            default:
                throw new UnsupportedOperationException("Not a function: kind " + kind);
        }
    }
}
