/*
 * Checks a server certificate chain against a hostname through the platform's
 * X509TrustManagerExtensions and returns the chain it accepts. Equality and hashing both use the
 * identity of the wrapped trust manager, so two instances over the same trust manager compare
 * equal.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class AndroidCertificateCleaner extends wp {
    public final X509TrustManagerExtensions extensions;
    public final X509TrustManager trustManager;

    public AndroidCertificateCleaner(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        this.trustManager = trustManager;
        this.extensions = extensions;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compared by reference, matching the identity hash below.
        return (obj instanceof AndroidCertificateCleaner) && ((AndroidCertificateCleaner) obj).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    @Override
    public final List l(String hostname, List chain) {
        List<X509Certificate> list;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // The zero-length array only fixes the element type; toArray allocates one of the right
        // size.
        X509Certificate[] x509CertificateArr = (X509Certificate[]) chain.toArray(new X509Certificate[0]);
        try {
            list = this.extensions.checkServerTrusted(x509CertificateArr, "RSA", hostname);
        } catch (CertificateException e) {
            SSLPeerUnverifiedException sSLPeerUnverifiedException = new SSLPeerUnverifiedException(e.getMessage());
            sSLPeerUnverifiedException.initCause(e);
            throw sneakyThrow(sSLPeerUnverifiedException);
        }
        Intrinsics.checkNotNullExpressionValue(list, "x509TrustManagerExtensio…ficates, \"RSA\", hostname)");
        return list;
    }

    // Rethrows a checked exception without declaring it, as the overridden method declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
