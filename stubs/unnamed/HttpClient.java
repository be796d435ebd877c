package unnamed;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Stand-in for the bundled HTTP client, over java.net.HttpURLConnection: its timeouts and, for a
 * pinned client, the "sha256/<base64>" hashes of which an HTTPS server's chain must contain one.
 */
public final class HttpClient {
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final String[] pins;
    // The certificate chain cleaner the pinner checks through; none keeps the chain as the server sent it.
    public wp chainFilter;

    public HttpClient(int connectTimeoutMs, int readTimeoutMs, String[] pins) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.pins = pins;
    }

    /** Fails unless one certificate's public key hash is pinned; plain HTTP has nothing to check. */
    public void checkPins(HttpsURLConnection connection) throws SSLPeerUnverifiedException {
        if (pins == null) {
            return;
        }
        try {
            for (Certificate certificate : connection.getServerCertificates()) {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
                if (Arrays.asList(pins).contains("sha256/" + Base64.getEncoder().encodeToString(hash))) {
                    return;
                }
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new SSLPeerUnverifiedException(e.toString());
        }
        throw new SSLPeerUnverifiedException("Certificate pinning failure for " + connection.getURL().getHost());
    }
}
