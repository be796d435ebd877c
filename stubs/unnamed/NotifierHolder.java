package unnamed;

/** Library piece: holds the callback that a result posted back to its thread is handed to, with its code. */
public final class NotifierHolder {
    public final SerializableCallback callback;

    public NotifierHolder(SerializableCallback callback) {
        this.callback = callback;
    }
}
