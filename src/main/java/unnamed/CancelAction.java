package unnamed;

/** A hook run when a request is cancelled; kind 4 cancels the HTTP call in target. */
public final class CancelAction {
    public final int kind;
    public final Object target;

    public CancelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void invoke() {
        if (kind == 4) {
            ((HttpCall) target).cancel();
        }
    }
}
