package unnamed;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/** HTTP client piece: the socket adapter of Android 10 (API 29) and up, through the platform's own TLS API. */
public final class Api29SocketAdapter implements PlatformSocket {
    @Override
    public boolean isSupported() {
        return AndroidPlatform.isPlatformSupported;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        try {
            MediaApiHelper.enableSessionTickets(sslSocket);
            SSLParameters parameters = sslSocket.getSSLParameters();
            parameters.setApplicationProtocols((String[]) Handler2.protocolNames(protocols).toArray(new String[0]));
            sslSocket.setSSLParameters(parameters);
        } catch (IllegalArgumentException e) {
            throw sneakyThrow(new IOException("Android internal error", e));
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            // Empty until a protocol was negotiated.
            String protocol = sslSocket.getApplicationProtocol();
            return protocol == null || protocol.isEmpty() ? null : protocol;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    // Rethrows a checked exception without declaring it, as the interface declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
