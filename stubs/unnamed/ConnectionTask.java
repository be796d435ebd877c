package unnamed;

import java.io.IOException;

/** HTTP client piece: a task of a connection's queue; kind 0, the only one scheduled, sends the ping. A failed write closes the connection's sink. */
public final class ConnectionTask extends ScheduledTask {
    public final Connection connection;

    public ConnectionTask(String name, Connection connection, int kind) {
        super(name, true);
        this.connection = connection;
    }

    @Override
    public long runTask() {
        try {
            this.connection.writePing();
        } catch (IOException e) {
            this.connection.sink.close();
        }
        return -1L;
    }
}
