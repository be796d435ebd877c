/*
 * Socket platform hook for Conscrypt TLS sockets. Protocol lookup and TLS setup first check
 * Conscrypt.isConscrypt on the socket; for any other socket, protocol lookup returns null and
 * setup does nothing. isSupported reports a flag held in ConscryptFlags.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements PlatformSocket {
    public static final ConscryptSocketAdapterFactory INSTANCE = new ConscryptSocketAdapterFactory();

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        if (matchesSocket(sslSocket)) {
            return Conscrypt.getApplicationProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public final boolean isSupported() {
        boolean enabled = ConscryptFlags.enabled;
        return ConscryptFlags.enabled;
    }

    @Override
    public final void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        if (matchesSocket(sslSocket)) {
            // On a Conscrypt socket this enables session tickets and sets the application
            // protocols to the names Handler2.protocolNames derives from the list; the hostname is
            // not read here.
            Conscrypt.setUseSessionTickets(sslSocket, true);
            PlatformHolder platform = PlatformHolder.INSTANCE;
            Conscrypt.setApplicationProtocols(sslSocket, (String[]) Handler2.protocolNames(protocols).toArray(new String[0]));
        }
    }
}
