package unnamed;

/** UI toolkit piece: the type of the arguments of the accessibility action for moving to an HTML element (next and previous HTML element). */
public final class h0 {
}
