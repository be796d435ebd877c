package unnamed;

/** Kotlin-runtime piece: a two-argument function, here a suspending block called with its receiver and continuation. */
public interface Block2 {
    Object call(Object receiver, Resumable continuation);
}
