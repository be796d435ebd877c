/*
 * Reusable wrapper for an Android Message: sendAndRecycle sends the message, then recycle clears
 * it and returns the wrapper to HandlerMessenger's shared pool.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;

public final class PooledMessage {

    public Message message;

    public final void recycle() {
        message = null;

        ArrayList pool = HandlerMessenger.pool;

        synchronized (pool) {
            // Once the pool holds 50 wrappers, further ones are left out.
            if (pool.size() < 50) {
                pool.add(this);
            }
        }
    }

    public final void sendAndRecycle() {

        Message message = this.message;

        message.getClass();
        message.sendToTarget();
        recycle();
    }
}
