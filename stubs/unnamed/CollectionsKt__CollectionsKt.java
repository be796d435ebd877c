package unnamed;

/** Kotlin-runtime piece (kotlin.collections.CollectionsKt__CollectionsKt): base of the collection helpers in IterableUtils. */
public abstract class CollectionsKt__CollectionsKt {
}
