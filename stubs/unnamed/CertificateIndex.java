package unnamed;

import java.security.cert.X509Certificate;

/** HTTP client piece: the trusted CA certificates, looked up by the certificate they signed. */
public interface CertificateIndex {
    X509Certificate findIssuer(X509Certificate cert);
}
