package unnamed;

/** Kotlin-runtime piece: a function that reports how many arguments it takes. */
public interface FunctionLike {
    int getArity();
}
