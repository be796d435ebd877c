package unnamed;

/** Kotlin-runtime piece: the reflection entry point that renders lambdas; LambdaImpl only checks that it is there. */
public final class LambdaRenderer {
    public static final LambdaRenderer renderer = new LambdaRenderer();
}
