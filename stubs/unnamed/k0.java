package unnamed;

/** UI toolkit piece: the type of the arguments of the accessibility action for setting progress (set progress). */
public final class k0 {
}
