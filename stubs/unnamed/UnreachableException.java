package unnamed;

/** Stand-in: the Kotlin runtime's NoWhenBranchMatchedException, thrown when no branch of an exhaustive when matched. */
public class UnreachableException extends RuntimeException {
}
