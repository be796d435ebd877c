/*
 * AsyncTimeout tied to a connection frame: when it expires, it asks the connection to close and
 * sends a keep-alive ping, and it reports expiry as a SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class PingTimeout extends AsyncTimeout {
    public final Frame connection;

    public PingTimeout(Frame connection) {
        this.connection = connection;
    }

    @Override
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    @Override
    public final void timedOut() {
        connection.closeLater(9);
        Connection connection1 = connection.connection;
        synchronized (connection1) {
            // Under the connection lock, no new ping is scheduled while an earlier ping still
            // lacks its pong; otherwise the ping is counted and its pong is due one second (1e9
            // ns) later.
            if (connection1.pongsReceived < connection1.pingsSent) {
                return;
            }
            connection1.pingsSent++;
            connection1.pongDeadlineNs = System.nanoTime() + 1000000000L;
        }
        TaskQueue taskQueue = connection1.taskQueue;
        String taskName = LayoutFactory.concatenate(new StringBuilder(), connection1.name, " ping");
        // Schedules the ping task with no delay, named after the connection.
        taskQueue.schedule(new ConnectionTask(taskName, connection1, 0), 0L);
    }

    /**
     * Throws the timeout exception unchecked when exit reports that this timeout has fired.
     */
    public final void throwIfReached() {
        if (exit()) {
            throw sneakyThrow(newTimeoutException(null));
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
