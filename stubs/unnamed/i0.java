package unnamed;

/** UI toolkit piece: the type of the arguments of the accessibility action for moving a window (move window). */
public final class i0 {
}
