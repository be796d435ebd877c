package unnamed;

/** UI toolkit piece: the type of the arguments of the accessibility action for setting text (set text). */
public final class m0 {
}
