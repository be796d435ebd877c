/*
 * Thin wrapper over an Android Handler that hands out PooledMessage holders from a shared static
 * list. obtainMessage takes a holder and fills it with a Message from the handler. post and
 * sendEmptyMessage pass straight through to the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerMessenger implements MessageQueueHandle {

    /**
     * 50 is only the initial capacity; the list can grow past it.
     */
    public static final ArrayList pool = new ArrayList<>(50);

    public HandlerMessenger(Handler handler) {
        this.handler = handler;
    }

    public static PooledMessage obtain() {
        ArrayList arrayList = pool;
        // Locking on the shared list makes the empty check and the removal atomic across threads.
        synchronized (arrayList) {
            if (arrayList.isEmpty()) {
                return new PooledMessage();
            }
            // Taking from the end avoids shifting the remaining elements.
            return (PooledMessage) arrayList.remove(arrayList.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(int what, Object obj) {
        PooledMessage obtain = obtain();
        obtain.message = handler.obtainMessage(what, obj);
        return obtain;
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final boolean sendEmptyMessage(int i) {
        return handler.sendEmptyMessage(i);
    }

    public final Handler handler;
}
