package unnamed;

/** Kotlin-runtime piece: base of the collection helpers in CollectionUtilsKt; it adds none of its own. */
public abstract class CollectionsBase {
}
