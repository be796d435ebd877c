package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * Byte-stream piece: the time limit of a stream operation. g sets the limit for one operation, d a
 * deadline in System.nanoTime() terms, a and b clear the deadline and the limit, f fails once the
 * thread is interrupted or the deadline has passed. NONE ignores all of it.
 */
public class Timeout {
    public static final Timeout NONE = new NoOpTimeout();

    public long timeoutNanos;
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public Timeout g(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        this.timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public Timeout d(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public Timeout a() {
        this.hasDeadline = false;
        return this;
    }

    public Timeout b() {
        this.timeoutNanos = 0L;
        return this;
    }

    public void f() throws IOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (this.hasDeadline && this.deadlineNanoTime - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
