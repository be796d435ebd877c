package unnamed;

/** UI toolkit piece: the type of the arguments of the accessibility action for setting a selection (set selection). */
public final class l0 {
}
