/*
 * Forwards TLS setup and selected-protocol lookup to a PlatformSocket that the factory builds from
 * the first socket it matches. Before that, configureTls does nothing and getSelectedProtocol
 * returns null; afterwards the same delegate serves every socket, matching or not. isSupported
 * reports true regardless of the factory.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * A simple circuit breaker. Once a supported socket is seen, the delegate adapter is created and all
 * following calls are delegated to it. Until then, all calls are no-ops.
 */
public final class LazySocketAdapter implements PlatformSocket {

    public final SocketAdapterFactory socketAdapterFactory;
    public PlatformSocket delegate;

    public LazySocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String host, List list) {
        Intrinsics.checkNotNullParameter(list, "protocols");
        PlatformSocket delegate = getDelegate(sslSocket);
        if (delegate != null) {
            delegate.configureTls(sslSocket, host, list);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        PlatformSocket delegate = getDelegate(sslSocket);
        if (delegate != null) {
            return delegate.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    /**
     * Synchronized so concurrent first calls create only one delegate; this method never replaces
     * one once set.
     */
    public synchronized PlatformSocket getDelegate(SSLSocket sSLSocket) {
        if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sSLSocket)) {
            this.delegate = this.socketAdapterFactory.createAdapter(sSLSocket);
        }
        return this.delegate;
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
