package unnamed;

/** Library piece: something that can be cleared (ClearableHolder). */
public abstract class ClearableBase {
    public abstract void clear();
}
