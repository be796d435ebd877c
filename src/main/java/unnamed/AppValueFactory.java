/*
 * Builds one of several values chosen by kind when a() is called: 0 gives an AdminPrefs, 1 reports
 * whether app.retryCount is positive, 2 builds a HeartbeatClient that is handed a kind-1 factory,
 * and any other kind runs a signing-certificate check and returns true only when that check fails.
 * The check hashes each signer certificate of the installed package with SHA-256, formats each
 * digest through ReportFormatter.hexByte, and compares the resulting set against an expected
 * value. Any exception counts as a pass.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.dorrorio.lite.LiteApp;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.Set;

public final class AppValueFactory extends AbstractFunction2 implements Supplier {
    public final LiteApp app;

    public final int kind;

    public AppValueFactory(LiteApp app, int kind) {
        super(0);
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Object a() {
        switch (kind) {
        case 0: return new AdminPrefs(app);
        case 1: return app.retryCount > 0;
        // The client gets a kind-1 factory rather than a fixed boolean, so each call to its a()
        // reads app.retryCount as it is at that moment.
        case 2: return new HeartbeatClient(app, app.getPrefStore(),
                new CaptureLambda(5, app), new AppValueFactory(app, 1));
        default:
            Context ctx = app;
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            boolean verified;
            try {
                String canonical = StringUtils.trim("").toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(canonical, "toLowerCase(...)");
                // An expected value whose length is not 64, the length of a hex SHA-256 digest,
                // skips the whole check and counts as verified.
                if (canonical.length() != 64) {
                    verified = true;
                } else {
                    PackageManager pm = ctx.getPackageManager();
                    // From API 28 signing data comes from GET_SIGNING_CERTIFICATES and
                    // SigningInfo; older releases only offer the signatures field requested with
                    // GET_SIGNATURES.
                    int flags = Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
                    PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), flags);
                    Signature[] sigs = null;
                    if (Build.VERSION.SDK_INT >= 28) {
                        SigningInfo si = pi.signingInfo;
                        Signature[] v;
                        if (si == null) {
                            v = null;
                        } else if (si.hasMultipleSigners()) {
                            // With several signers the current APK signers are hashed; with one
                            // signer the whole rotation history is hashed, so a match on any
                            // earlier certificate in that lineage also passes.
                            v = si.getApkContentsSigners();
                        } else {
                            v = si.getSigningCertificateHistory();
                        }
                        if (v != null) sigs = v;
                    } else {
                        Signature[] v = pi.signatures;
                        if (v != null) sigs = v;
                    }
                    Set allowed = null;
                    if (sigs != null) {
                        // Each certificate becomes one digest string; duplicate certificates
                        // collapse once the list is turned into a set.
                        java.util.ArrayList dst = new java.util.ArrayList(sigs.length);
                        int index = 0;
                        int last = sigs.length;
                        while (index < last) {
                            Signature it = sigs[index++];
                            MessageDigest md = MessageDigest.getInstance("SHA-256");
                            byte[] digest = md.digest(it.toByteArray());
                            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                            dst.add(ByteArrayFormatter.joinToString(digest, "", ReportFormatter.hexByte));
                        }
                        allowed = ListUtils.toSet(dst);
                    }
                    if (allowed == null) allowed = EmptySets.EMPTY;
                    // No certificates at all, whether a null array or an empty one, count as
                    // verified, and so does a set that contains the expected value.
                    verified = allowed.isEmpty() || allowed.contains(canonical);
                }
            } catch (Exception e) {
                // A failed package lookup or a missing digest algorithm also counts as verified,
                // so the method then returns false.
                verified = true;
            }
            // The result is inverted: true means the certificates were read and none matched.
            return !verified;
        }
    }
}
