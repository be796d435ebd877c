package unnamed;

/** Media engine piece: a message for a player target (type and payload), marked processed once handled. */
public final class QueuedMessage {
    /** What a message is delivered to. */
    public interface Target {
        void handleMessage(int type, Object payload) throws PlayerError;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean delivered;
    public boolean processed;

    public QueuedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean delivered) {
        this.delivered |= delivered;
        this.processed = true;
        notifyAll();
    }
}
