package unnamed;

/** Stand-in for the Kotlin runtime's lambda base class: it only records the function's arity. */
public abstract class AbstractFunction2 {
    public final int arity;

    public AbstractFunction2(int arity) {
        this.arity = arity;
    }
}
