/*
 * Delivers each subscriber's waiting result from the owning Dispatcher to its listener, on the
 * thread of the Handler that runs this callback. A result is handed over once: its holder is
 * replaced and its pending flag cleared before delivery, and canceled subscribers are skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchCallback implements Handler.Callback {
    public final Dispatcher owner;

    public DispatchCallback(final Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        final Dispatcher owner = this.owner;
        for (final Subscriber subscriber : (CopyOnWriteArraySet<Subscriber>) owner.subscribers) {
            if (!subscriber.canceled && subscriber.pending) {
                final StreamResult value = subscriber.holder.get();
                subscriber.holder = new IntConstant(1);
                subscriber.pending = false;
                final Object key = subscriber.key;
                owner.listener.deliver(key, value);
            }
            // The pass stops early when another message with what 0 is already queued, so the
            // remaining subscribers are handled by that later run.
            if (owner.messages.handler.hasMessages(0)) {
                break;
            }
        }
        return true;
    }
}
