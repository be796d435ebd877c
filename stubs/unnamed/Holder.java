package unnamed;

/** Media engine piece: a listener object bound to its owner (target), such as the audio renderer's sink listener. */
public final class Holder {
    public final Object target;

    public Holder(Object target) {
        this.target = target;
    }
}
