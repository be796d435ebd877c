package unnamed;

/** Media engine piece: collects the events of one round of listener calls; get hands them over as a StreamResult. */
public final class IntConstant {
    public final int kind;

    public IntConstant(int kind) {
        this.kind = kind;
    }

    public StreamResult get() {
        return new StreamResult();
    }
}
