package unnamed;

/** Kotlin-runtime piece: the marker that read-only collections and their iterators carry. */
public interface ReadOnlyListBase {
}
