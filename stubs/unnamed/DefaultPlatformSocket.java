package unnamed;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/** HTTP client piece: socket adapter of the BouncyCastle TLS provider, through the standard SSLParameters ALPN calls. */
public final class DefaultPlatformSocket implements PlatformSocket {
    @Override
    public boolean isSupported() {
        return PlatformSupport.isSupported;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        // Ignores the socket and answers from platform support alone, unlike the HTTP client's
        // BouncyCastle adapter, which accepts only BouncyCastle sockets.
        return PlatformSupport.isSupported;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        SSLParameters parameters = sslSocket.getSSLParameters();
        parameters.setApplicationProtocols((String[]) Handler2.protocolNames(protocols).toArray(new String[0]));
        sslSocket.setSSLParameters(parameters);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        String protocol = sslSocket.getApplicationProtocol();
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }
}
