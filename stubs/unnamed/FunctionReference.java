package unnamed;

/** Kotlin-runtime piece (kotlin.jvm.internal.FunctionReference): base of a function reference such as IdentityFunction; it adds nothing that the files use. */
public abstract class FunctionReference {
}
