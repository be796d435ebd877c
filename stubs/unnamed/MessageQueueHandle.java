package unnamed;

/** Media engine piece: a handle on a thread's message queue. */
public interface MessageQueueHandle {
    PooledMessage obtainMessage(int what, Object obj);

    boolean post(Runnable runnable);

    boolean sendEmptyMessage(int what);
}
