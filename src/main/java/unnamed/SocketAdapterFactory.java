/*
 * Tests whether an SSL socket is handled and wraps it as a PlatformSocket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    PlatformSocket createAdapter(SSLSocket sslSocket);

    boolean matchesSocket(SSLSocket sslSocket);
}
