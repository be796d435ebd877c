/*
 * Adapts TLS socket handling to Android: the constructor gathers socket adapters and keeps only
 * those that report support. Each socket call then goes to the first kept adapter whose
 * matchesSocket accepts the socket. Certificate-chain cleaning uses the platform's
 * X509TrustManagerExtensions when the trust manager allows it, and otherwise a BasicChainCleaner
 * over a trust-root index. Cleartext checks defer to NetworkSecurityPolicy.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends ProtocolSettings {
    /**
     * True only on Android at SDK 29 or later, and fixed once when the class loads.
     */
    public static final boolean isPlatformSupported;
    public final ArrayList providers;

    static {
        isPlatformSupported = Handler2.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public AndroidPlatform() {
        super(0);
        // Below SDK 29 the SDK 29 adapter is put in as null, while the three lazy adapters are
        // always candidates. Candidate order becomes the lookup order used by the socket methods.
        ArrayList candidates = ByteArrayFormatter.listOfNotNull(new PlatformSocket[]{Handler2.isAndroid() && Build.VERSION.SDK_INT >= 29 ? new Api29SocketAdapter() : null, new LazySocketAdapter(AndroidSocketAdapters.playProviderFactory), new LazySocketAdapter(ConscryptPlatform.INSTANCE), new LazySocketAdapter(new TlsSocketProvider())});
        ArrayList arrayList = new ArrayList();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Adapters that report no support are dropped here, so the lookups below never see
            // them.
            if (((PlatformSocket) next).isSupported()) {
                arrayList.add(next);
            }
        }
        this.providers = arrayList;
    }

    @Override
    public final wp buildCertificateCleaner(X509TrustManager x509TrustManager) {
        wp cleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            // The platform constructor throws IllegalArgumentException for a trust manager it does
            // not support; that case leaves extensions null and falls through to the basic
            // cleaner.
            extensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
        }
        if (extensions != null) {
            cleaner = new AndroidCertificateCleaner(x509TrustManager, extensions);
        }
        return cleaner != null ? cleaner : new BasicChainCleaner(buildTrustRootIndex(x509TrustManager));
    }

    @Override
    public final void configureTlsSocket(SSLSocket sSLSocket, String str, List list) {
        Object next;
        Intrinsics.checkNotNullParameter(list, "protocols");
        Iterator it = this.providers.iterator();
        while (true) {
            // When no adapter matches, the socket is left unconfigured and no error is raised.
            if (!it.hasNext()) {
                next = null;
                break;
            } else {
                next = it.next();
                if (((PlatformSocket) next).matchesSocket(sSLSocket)) {
                    break;
                }
            }
        }
        PlatformSocket platformSocket = (PlatformSocket) next;
        if (platformSocket != null) {
            platformSocket.configureTls(sSLSocket, str, list);
        }
    }

    @Override
    public final String selectProtocol(SSLSocket sSLSocket) {
        Object next;
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((PlatformSocket) next).matchesSocket(sSLSocket)) {
                break;
            }
        }
        PlatformSocket platformSocket = (PlatformSocket) next;
        // Null when no adapter matches; otherwise whatever the first matching adapter reports as
        // the negotiated protocol.
        if (platformSocket != null) {
            return platformSocket.getSelectedProtocol(sSLSocket);
        }
        return null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted2(String str) {
        Intrinsics.checkNotNullParameter(str, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }
}
