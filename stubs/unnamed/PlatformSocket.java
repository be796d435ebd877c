package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/** HTTP client piece: TLS setup (session tickets, server name, ALPN protocols) for the sockets of one TLS provider. */
public interface PlatformSocket {
    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);

    void configureTls(SSLSocket sslSocket, String hostname, List protocols);

    String getSelectedProtocol(SSLSocket sslSocket);
}
