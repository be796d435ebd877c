/*
 * Base for connection listeners: subclasses must handle each incoming frame, while the default
 * settings callback only checks that both arguments are non-null.
 */
package unnamed;

import java.io.IOException;

public abstract class ConnectionListener {

    public static final StreamCancelHandler DEFAULT_LISTENER = new StreamCancelHandler();

    public void onConnected(Connection connection, IndexedValues settings) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(settings, "settings");
    }

    public abstract void onFrame(Frame frame) throws IOException;
}
