/*
 * A socket-adapter factory: matchesSocket probes platform state and then always returns false, and
 * createAdapter returns a DefaultPlatformSocket for any socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class TlsSocketProvider implements SocketAdapterFactory {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        boolean supported = PlatformSupport.isSupported;
        Closeables.probe();
        return false;
    }

    @Override
    public final PlatformSocket createAdapter(SSLSocket sslSocket) {
        return new DefaultPlatformSocket();
    }
}
