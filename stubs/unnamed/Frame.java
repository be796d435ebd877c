package unnamed;

import java.io.IOException;

/**
 * HTTP client piece: one HTTP/2 stream of a Connection. It is closed once, with an error code that
 * a RST_STREAM frame sends to the peer. Error codes are the HTTP/2 code plus one (2 protocol error,
 * 8 refused stream, 9 cancel); 0 means none yet.
 */
public final class Frame {
    public final int id;
    public final Connection connection;
    public int errorCode;
    public IOException errorException;

    public Frame(int id, Connection connection) {
        this.id = id;
        this.connection = connection;
    }

    public void close(int errorCode, IOException errorException) throws IOException {
        if (closeInternal(errorCode, errorException)) {
            this.connection.writeReset(this.id, errorCode);
        }
    }

    /** Like close, with the reset written later on the connection's queue (callers may hold locks). */
    public void closeLater(int errorCode) {
        if (!closeInternal(errorCode, null)) {
            return;
        }
        Connection connection = this.connection;
        connection.taskQueue.schedule(new ScheduledTask(connection.name + "[" + this.id + "] writeSynReset", true) {
            @Override
            public long runTask() {
                try {
                    connection.writeReset(id, errorCode);
                } catch (IOException e) {
                    connection.sink.close();
                }
                return -1L;
            }
        }, 0L);
    }

    private synchronized boolean closeInternal(int errorCode, IOException errorException) {
        if (this.errorCode != 0) {
            return false;
        }
        this.errorCode = errorCode;
        this.errorException = errorException;
        notifyAll();
        return true;
    }
}
