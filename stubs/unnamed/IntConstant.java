package unnamed;

/** Media engine piece: collects the events of one round of listener calls; get hands them over as a StreamResult. */
public final class IntConstant {
    public IntConstant(int kind) {
    }

    // The events added in this round.
    public final java.util.ArrayList<Integer> flags = new java.util.ArrayList<>();

    public void add(int flag) {
        flags.add(flag);
    }

    public StreamResult get() {
        return new StreamResult();
    }
}
