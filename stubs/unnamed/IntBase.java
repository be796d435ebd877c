package unnamed;

/** Library piece: base of a class that holds one int value (IntValue). */
public abstract class IntBase {
    public final int value;

    public IntBase(int value) {
        this.value = value;
    }
}
