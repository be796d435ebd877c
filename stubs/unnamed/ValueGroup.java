package unnamed;

/** List-widget piece: one group of pooled entries, kept per key by SparseValueCache. */
public final class ValueGroup {
}
