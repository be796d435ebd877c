package unnamed;

import android.util.Log;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP client piece: the platform the client runs on: TLS extensions and ALPN for a socket, the
 * certificate chain cleaner, the cleartext policy, and logging. This base adds no TLS extensions,
 * negotiates no protocol and permits cleartext; AndroidPlatform specialises it.
 */
public class ProtocolSettings {
    public ProtocolSettings(int kind) {
    }

    /** level is an android.util.Log priority (4 info, 5 warn). */
    public static void log(int level, String message, Throwable t) {
        Log.println(level, "HttpClient", t == null ? message : message + "\n" + Log.getStackTraceString(t));
    }

    public wp buildCertificateCleaner(X509TrustManager trustManager) {
        return new BasicChainCleaner(buildTrustRootIndex(trustManager));
    }

    public CertificateIndex buildTrustRootIndex(X509TrustManager trustManager) {
        return new CertificateIssuerIndex(trustManager.getAcceptedIssuers());
    }

    public void configureTlsSocket(SSLSocket sslSocket, String hostname, List protocols) {
    }

    public String selectProtocol(SSLSocket sslSocket) {
        return null;
    }

    public boolean isCleartextTrafficPermitted2(String hostname) {
        return true;
    }
}
