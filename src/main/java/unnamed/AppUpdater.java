/*
 * Shows an update prompt and checks downloaded packages, hashing files and signing certificates
 * with SHA-256 and comparing an archive's signer hashes with the installed app's. All state is
 * static. The dialog fields stop a second prompt from stacking on a visible one, and
 * currentVersion is compared with the advertised version to skip needless prompts. A single-thread
 * executor and a main-looper handler are created once at class load and shared as public fields.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppUpdater {
    public static AlertDialog updateDialog;
    public static volatile boolean updateDialogShowing;
    public static String currentVersion;
    public static final Handler mainHandler;
    public static final ExecutorService updateExecutor;

    static {
        updateExecutor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null info means no update was found, and only a manual check says so, with a toast. An
     * automatic check stays silent when the update isn't forced and currentVersion equals
     * latestVersion.
     */
    public static void showUpdateDialog(Activity act, AppVersionInfo info, boolean isManual) {
        Intrinsics.checkNotNullParameter(act, "act");
        if (info == null) {
            if (isManual) {
                Toast.makeText(act, "You have the latest version", Toast.LENGTH_SHORT).show();
            }
        } else if (!isManual && !info.forceUpdate && Intrinsics.areEqual(currentVersion, info.latestVersion)) {
        } else {
            // No second dialog appears while the flag is set, while the activity is finishing, or
            // while the last dialog is still showing.
            if (updateDialogShowing || act.isFinishing()) {
                return;
            }
            Dialog dialog = updateDialog;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            AlertDialog.Builder title = new AlertDialog.Builder(act).setTitle("Update available: " + info.latestVersion);
            String message = TextUtils2.isBlank(info.updateMessage) ? "A new version of DorroRio LITE is ready." : info.updateMessage;
            String notes = !TextUtils2.isBlank(info.releaseNotes) ? "\n\n".concat(StringUtils.truncate(600, info.releaseNotes)) : "";
            long fileSize = info.fileSize;
            // Size is whole megabytes by integer division, so 5,767,168 bytes shows 5 MB and a
            // size of 0 or less omits the line. A forced update makes the dialog non-cancelable
            // and drops the Later button.
            AlertDialog.Builder cancelable = title.setMessage(message + notes + (fileSize > 0 ? "\n\nSize: " + (fileSize / 1048576) + " MB" : "")).setCancelable(!info.forceUpdate);
            cancelable.setPositiveButton("Update now", new DialogClickHandler(act, 11, info));
            if (!info.forceUpdate) {
                cancelable.setNegativeButton("Later", new LaterListener(3, info));
            }
            updateDialog = cancelable.show();
        }
    }

    /**
     * On API 28 and later, several signers yield the current APK signers and a single signer
     * yields its whole certificate history. Earlier releases read the signatures array. Each
     * certificate's digest bytes are joined through ReportFormatter.hexByte with no separator.
     * Null info or no signatures gives an empty set.
     */
    public static final Set getSignatureHashes(PackageInfo packageInfo) throws NoSuchAlgorithmException {
        Set set;
        if (packageInfo == null) {
            return EmptySets.EMPTY;
        }
        Signature[] signatures;
        if (Build.VERSION.SDK_INT >= 28) {
            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo == null) {
                signatures = null;
            } else if (signingInfo.hasMultipleSigners()) {
                signatures = signingInfo.getApkContentsSigners();
            } else {
                signatures = signingInfo.getSigningCertificateHistory();
            }
        } else {
            signatures = packageInfo.signatures;
        }
        if (signatures != null) {
            ArrayList result = new ArrayList(signatures.length);
            for (Signature signature : signatures) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                result.add(ByteArrayFormatter.joinToString(digest, "", ReportFormatter.hexByte));
            }
            set = ListUtils.toSet(result);
        } else {
            set = EmptySets.EMPTY;
        }
        return set;
    }

    /**
     * Reads the file in 64 KiB chunks, so a 100,000-byte file usually takes reads of 65,536 and
     * 34,464 bytes before -1. The stream is closed on both paths. Any exception is rethrown
     * unchecked through sneakyThrow.
     */
    public static String computeFileSha256(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            FileInputStream fis = new FileInputStream(file);
            try {
                byte[] buffer = new byte[65536];
                while (true) {
                    int read = fis.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    digest.update(buffer, 0, read);
                }
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    Closeables.closeFinally(fis, th2);
                }
            }
            Closeables.closeFinally(fis, null);
            byte[] hash = digest.digest();
            Intrinsics.checkNotNullExpressionValue(hash, "digest(...)");
            return ByteArrayFormatter.joinToString(hash, "", ReportFormatter.hexByte);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * True only when some archive signer hash is among the installed app's. An empty set on either
     * side, an unparseable archive (null info) or any exception gives false. Both lookups use the
     * same API-dependent flag.
     */
    public static boolean signaturesMatch(Activity activity, File file) {
        boolean match = false;
        try {
            PackageManager pm = activity.getPackageManager();
            String pkg = activity.getPackageName();
            int installedFlags = Build.VERSION.SDK_INT >= 28 ? 134217728 : 64;
            int archiveFlags = installedFlags;
            Set installedSigs = getSignatureHashes(pm.getPackageInfo(pkg, installedFlags));
            Set incomingSigs = getSignatureHashes(pm.getPackageArchiveInfo(file.getAbsolutePath(), archiveFlags));
            if (!installedSigs.isEmpty() && !incomingSigs.isEmpty()) {
                if (!incomingSigs.isEmpty()) {
                    Iterator it = incomingSigs.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object element = it.next();
                        String sig = (String) element;
                        if (installedSigs.contains(sig)) {
                            match = true;
                            break;
                        }
                    }
                } else {
                    match = false;
                }
            } else {
                match = false;
            }
            return match;
        } catch (Exception ignored) {
            return false;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
