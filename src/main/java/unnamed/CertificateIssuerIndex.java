/*
 * Indexes CA certificates by subject name so that the issuer of a certificate can be found. The
 * constructor groups the given certificates into sets keyed by subject principal. findIssuer looks
 * up the set stored under the certificate's issuer principal and tests each member's public key
 * against the certificate's signature. Equality and hash code come from the grouped map alone.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIssuerIndex implements CertificateIndex {
    /**
     * Insertion-ordered map from subject principal to an insertion-ordered set of certificates; a
     * certificate passed twice is stored once in its set, by the set's equality.
     */
    public final LinkedHashMap issuersByPrincipal;

    public CertificateIssuerIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(caCert);
        }
        this.issuersByPrincipal = linkedHashMap;
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate cert) {
        // Null when no CA has this issuer name, so null is returned at once without any signature
        // check.
        Iterable<X509Certificate> iterable = (Set) this.issuersByPrincipal.get(cert.getIssuerX500Principal());
        if (iterable == null) {
            return null;
        }
        X509Certificate issuer = null;
        // The first candidate whose key verifies the signature is the issuer.
        for (X509Certificate candidateCa : iterable) {
            try {
                // verify throws when the key does not match and the exception is swallowed, so the
                // loop moves on to the next candidate; if none verifies, null is returned.
                cert.verify(candidateCa.getPublicKey());
                issuer = candidateCa;
                break;
            } catch (Exception exc) {
            }
        }
        return issuer;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof CertificateIssuerIndex) && Intrinsics.areEqual(((CertificateIssuerIndex) other).issuersByPrincipal, this.issuersByPrincipal));
    }

    @Override
    public final int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
