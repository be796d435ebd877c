/*
 * Runs as a scheduled task that delivers one listener notification for a Connection. Kind 0 passes
 * the payload to onConnected as IndexedValues. Any other kind passes it to onFrame as a Frame. If
 * onFrame throws IOException, the failure is logged and the frame is closed with code 2, and a
 * second IOException from that close is ignored. Every branch returns -1.
 */
package unnamed;

import java.io.IOException;

public final class ListenerTask extends ScheduledTask {
    public final int kind;
    public final Connection connection;
    public final Object payload;

    public ListenerTask(String str, Connection connection, Object payload, int kind) {
        super(str, true);
        this.kind = kind;
        this.connection = connection;
        this.payload = payload;
    }

    @Override
    public final long runTask() {
        switch (kind) {
            case 0:
                this.connection.listener.onConnected(this.connection, (IndexedValues) this.payload);
                return -1L;
            default:
                try {
                    this.connection.listener.onFrame((Frame) this.payload);
                } catch (IOException e) {
                    ProtocolSettings.log(4, "Http2Connection.Listener failure for " + this.connection.name, e);
                    try {
                        ((Frame) this.payload).close(2, e);
                    } catch (IOException e2) {
                    }
                }
                return -1L;
        }
    }
}
