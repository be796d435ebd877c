package unnamed;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * HTTP client piece: socket adapter, by reflection, for the TLS sockets of a provider that is
 * installed at run time (the Play services build of Conscrypt). playProviderFactory matches its
 * sockets by package and builds the adapter on their OpenSSLSocketImpl class.
 */
public final class AndroidSocketAdapters implements PlatformSocket {
    public static final SocketAdapterFactory playProviderFactory = new SocketAdapterFactory() {
        @Override
        public boolean matchesSocket(SSLSocket sslSocket) {
            return sslSocket.getClass().getName().startsWith("com.google.android.gms.org.conscrypt.");
        }

        @Override
        public PlatformSocket createAdapter(SSLSocket sslSocket) {
            Class<?> socketClass = sslSocket.getClass();
            while (!socketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
                socketClass = socketClass.getSuperclass();
                if (socketClass == null) {
                    throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + sslSocket.getClass());
                }
            }
            return new AndroidSocketAdapters(socketClass);
        }
    };

    public final Class<?> socketClass;
    public final Method setUseSessionTickets;
    public final Method setHostname;
    public final Method getAlpnSelectedProtocol;
    public final Method setAlpnProtocols;

    public AndroidSocketAdapters(Class<?> socketClass) {
        this.socketClass = socketClass;
        try {
            this.setUseSessionTickets = socketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
            this.setHostname = socketClass.getMethod("setHostname", String.class);
            this.getAlpnSelectedProtocol = socketClass.getMethod("getAlpnSelectedProtocol");
            this.setAlpnProtocols = socketClass.getMethod("setAlpnProtocols", byte[].class);
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isSupported() {
        return Handler2.isAndroid();
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return this.socketClass.isInstance(sslSocket);
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        if (!matchesSocket(sslSocket)) {
            return;
        }
        // ALPN takes the protocol names as one array, each name after a length byte.
        ByteArrayOutputStream alpn = new ByteArrayOutputStream();
        for (Object name : Handler2.protocolNames(protocols)) {
            byte[] bytes = ((String) name).getBytes(StandardCharsets.UTF_8);
            alpn.write(bytes.length);
            alpn.write(bytes, 0, bytes.length);
        }
        try {
            this.setUseSessionTickets.invoke(sslSocket, true);
            if (hostname != null) {
                this.setHostname.invoke(sslSocket, hostname);
            }
            this.setAlpnProtocols.invoke(sslSocket, (Object) alpn.toByteArray());
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!matchesSocket(sslSocket)) {
            return null;
        }
        try {
            // Any InvocationTargetException from this call becomes an AssertionError in this stub,
            // unlike OkHttp's AndroidSocketAdapter, which returns null when the cause is a
            // NullPointerException whose message is "ssl == null".
            byte[] protocol = (byte[]) this.getAlpnSelectedProtocol.invoke(sslSocket);
            return protocol == null ? null : new String(protocol, StandardCharsets.UTF_8);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }
}
