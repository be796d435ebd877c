package unnamed;

/** Library piece: holds a callback or target for the code that is handed this holder (DeferredAction, LifecycleFragment). */
public final class TypefaceHolder {
    public Object target;
    public Object callback;
}
