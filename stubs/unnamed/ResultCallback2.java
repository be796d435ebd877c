package unnamed;

/** Library piece: a callback that takes one value (a consumer). */
public interface ResultCallback2 {
    void onResult(Object value);
}
