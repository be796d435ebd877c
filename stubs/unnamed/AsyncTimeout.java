package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Byte-stream piece: a Timeout fired by a watchdog thread (CleanupThread). enter() queues it by
 * the time it has left, exit() takes it off again and tells whether it fired meanwhile; when it
 * fires, the watchdog calls timedOut(). The queue hangs off the sentinel current, which is null
 * while no watchdog runs.
 */
public class AsyncTimeout extends Timeout {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    public static AsyncTimeout current;

    public boolean inQueue;
    public AsyncTimeout next;
    public long timeoutAt;

    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        lock.lock();
        try {
            if (this.inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.inQueue = true;
            if (current == null) {
                current = new AsyncTimeout();
                CleanupThread watchdog = new CleanupThread("Okio Watchdog");
                watchdog.setDaemon(true);
                watchdog.start();
            }
            long now = System.nanoTime();
            if (timeoutNanos != 0L && hasDeadline) {
                this.timeoutAt = now + Math.min(timeoutNanos, this.deadlineNanoTime - now);
            } else if (timeoutNanos != 0L) {
                this.timeoutAt = now + timeoutNanos;
            } else {
                this.timeoutAt = this.deadlineNanoTime;
            }
            // The queue is kept sorted by time left; a new first node wakes the watchdog.
            AsyncTimeout prev = current;
            while (prev.next != null && this.timeoutAt - prev.next.timeoutAt >= 0L) {
                prev = prev.next;
            }
            this.next = prev.next;
            prev.next = this;
            if (prev == current) {
                condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    /** True when the timeout fired before this call: the watchdog had already taken it off the queue. */
    public final boolean exit() {
        lock.lock();
        try {
            if (!this.inQueue) {
                return false;
            }
            this.inQueue = false;
            for (AsyncTimeout prev = current; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    public void timedOut() {
    }

    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
