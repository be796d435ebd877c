package unnamed;

/** Kotlin-runtime piece: base of the collection helpers in IterableUtils. */
public abstract class g9 {
}
