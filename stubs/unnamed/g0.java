package unnamed;

/** UI toolkit piece: the type of the arguments of the accessibility action for moving by a text granularity (next and previous at granularity). */
public final class g0 {
}
