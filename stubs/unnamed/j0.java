package unnamed;

/** UI toolkit piece: the type of the arguments of the accessibility action for scrolling to a position (scroll to position). */
public final class j0 {
}
