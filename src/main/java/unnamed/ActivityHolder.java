package unnamed;

/**
 * A reference back to the library loader (RequestBuilder2 kind 0), which keeps it in its extras
 * field, tagged with a kind (the loader passes 3). No code reads it yet.
 */
public final class ActivityHolder {
    public final int kind;
    public final RequestBuilder2 owner;

    public ActivityHolder(int kind, RequestBuilder2 owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
