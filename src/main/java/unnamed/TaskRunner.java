/*
 * A Runnable that does one of three jobs, chosen by taskType. Type 0 builds a recommendation
 * result for DetailActivity and passes it to that activity's mainHandler. Type 1 handles the
 * outcome of loading a playlist in LoginActivity: on success it saves the playlist and opens
 * MainActivity, and on failure it shows the error. Any other type downloads an update APK into the
 * cache and checks its checksum, package name, version code and signature. It then posts the
 * outcome through AppUpdater.mainHandler. The untyped fields carry different arguments for each
 * job, so callers must pass objects that match that branch's casts.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.LoginActivity;
import com.dorrorio.lite.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class TaskRunner implements Runnable {
    /**
     * 0 selects the detail branch, 1 the login branch, and any other value the update download.
     */
    public final int taskType;
    public final Activity activity;
    public final String text;
    /**
     * For type 0, first to fourth are id, name, image and category strings. For type 1 they are
     * the raw playlist input, the load result, a status TextView and a Button. Otherwise they are
     * an AppVersionInfo, a ProgressBar, a status TextView and an AlertDialog.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * If the objects do not match the casts of the branch chosen by taskType, run throws
     * ClassCastException.
     */
    public TaskRunner(Activity activity, String text, Object first, Object second, Object third, Object fourth, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.text = text;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                DetailActivity detailActivity = (DetailActivity) this.activity;
                String kind = this.text;
                String id = (String) this.first;
                String name = (String) this.second;
                String image = (String) this.third;
                String category = (String) this.fourth;
                int flags = DetailActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(kind, "$kind");
                Intrinsics.checkNotNullParameter(id, "$id");
                Intrinsics.checkNotNullParameter(name, "$nm");
                Intrinsics.checkNotNullParameter(image, "$img");
                Intrinsics.checkNotNullParameter(category, "$cat");
                Object result;
                // Any Throwable in this block becomes a Failure, which later maps to null, so
                // nothing is posted. This includes a missing cr.
                try {
                    PrefStore prefStore = new PrefStore(detailActivity, 0);
                    UserLibraryStore userLibraryStore = new UserLibraryStore(prefStore);
                    Credentials credentials = detailActivity.cr;
                    if (credentials != null) {
                        RequestBuilder2 requestBuilder = new RequestBuilder2(detailActivity, credentials, userLibraryStore);
                        // Only the kinds for which isKindEnabled returns true are kept; the
                        // set may end up empty.
                        Iterable kinds = ArrayHelpers.listOf(new String[]{"movie", "series"});
                        ArrayList selectedKinds = new ArrayList<>();
                        for (Object next : kinds) {
                            if (requestBuilder.isKindEnabled((String) next)) {
                                selectedKinds.add(next);
                            }
                        }
                        Set kindSet = ListUtils.toSet(selectedKinds);
                        Library library = null;
                        // Reloading the tracker and loading items happen under CatalogLock.lock.
                        // If the activity is finishing or destroyed, the work is skipped and
                        // library stays null.
                        synchronized (CatalogLock.lock) {
                            if (!detailActivity.isFinishing() && !detailActivity.isDestroyed()) {
                                ((ItemStatusTracker) requestBuilder.payload).reload();
                                Runtime runtime = Runtime.getRuntime();
                                // Only load the library when at least 48 MB of heap are still available
                                if (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()) >= 50331648L) {
                                    library = requestBuilder.loadItems(kindSet, new CancelToken());
                                }
                            }
                        }
                        if (library != null) {
                            Map map = (Map) library.itemsByKey.getValue();
                            // The lookup key is kind and id joined by a colon, for example
                            // "movie:42". If there is no entry, an item is built from the values
                            // passed in and the other fields are left null.
                            LibraryItem libraryItem = (LibraryItem) map.get(kind + ":" + id);
                            if (libraryItem == null) {
                                libraryItem = new LibraryItem(kind, id, name, image, category, (String) null, (String) null, (String) null, (Double) null, (Integer) null, (String) null, 2016);
                            }
                            TasteProfile recommendations = UserLibraryStore.buildTasteProfile(new UserLibraryStore(prefStore), library, (ItemStatusTracker) requestBuilder.payload, System.currentTimeMillis(), userLibraryStore.getGenres());
                            // The last argument is id.hashCode() XORed with System.nanoTime(), so
                            // it differs on each run, even for the same id.
                            result = Assertions.buildDetailResult(library, libraryItem, (ItemStatusTracker) requestBuilder.payload, recommendations, id.hashCode() ^ System.nanoTime());
                        } else {
                            result = null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cr");
                        throw null;
                    }
                } catch (Throwable th) {
                    result = new Failure(th);
                }
                // A failed or null result is dropped. Only a result with at least one card is
                // handed to the activity as a MultiTaskRunnable of type 10.
                AiDetailResult detailResult = (AiDetailResult) (result instanceof Failure ? null : result);
                if (detailResult != null && !detailResult.cards.isEmpty()) {
                    detailActivity.mainHandler.post(new MultiTaskRunnable(detailActivity, 10, detailResult));
                    return;
                }
                return;
            }
            case 1: {
                int flags = LoginActivity.DEFAULT_FLAG;
                LoginActivity loginActivity = (LoginActivity) this.activity;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                String id = this.text;
                Intrinsics.checkNotNullParameter(id, "$id");
                String raw = (String) this.first;
                Intrinsics.checkNotNullParameter(raw, "$raw");
                TextView statusView = (TextView) this.third;
                Intrinsics.checkNotNullParameter(statusView, "$status");
                Button button = (Button) this.fourth;
                Intrinsics.checkNotNullParameter(button, "$go");
                // If the activity is already finishing, the result is ignored.
                if (!loginActivity.isFinishing()) {
                    Object result = this.second;
                    if (!(result instanceof Failure)) {
                        // On success, second holds an ItemGroup whose title is stored alongside
                        // the playlist.
                        ItemGroup itemGroup = (ItemGroup) result;
                        PrefStore prefStore = new PrefStore(loginActivity, 2);
                        // A blank title taken from the raw input falls back to "M3U playlist".
                        String title = PlaylistUtils.titleFrom(raw);
                        if (TextUtils2.isBlank(title)) {
                            title = "M3U playlist";
                        }
                        // Raw input is saved as the source only when it starts with "http",
                        // ignoring case. Any other input is saved as an empty string.
                        prefStore.saveM3u(id, title, !TextUtils2.startsWithIgnoreCase(raw, "http", true) ? "" : raw, itemGroup.title);
                        // NEW_TASK | CLEAR_TASK clears the back stack, so
                        // Back does not return to the login screen.
                        loginActivity.startActivity(new Intent(loginActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        loginActivity.finish();
                    }
                    // For a successful result no error is found here, so the branch ends after
                    // starting MainActivity.
                    Throwable error = ResultUnwrapper.exceptionOrNull(result);
                    if (error != null) {
                        statusView.setTextColor(-38037);
                        String message = error.getMessage();
                        if (message == null) {
                            message = error.getClass().getSimpleName();
                        }
                        // If the error has no message, its simple class name is shown, for example
                        // "Could not load playlist: IOException". The button is re-enabled so the
                        // user can retry.
                        statusView.setText("Could not load playlist: ".concat(message));
                        button.setEnabled(true);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // This handler receives both the progress updates and the final result.
                Handler handler = AppUpdater.mainHandler;
                Activity activity = this.activity;
                String url = this.text;
                AppVersionInfo versionInfo = (AppVersionInfo) this.first;
                ProgressBar progressBar = (ProgressBar) this.second;
                TextView statusText = (TextView) this.third;
                Intrinsics.checkNotNullParameter(activity, "$act");
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(versionInfo, "$o");
                Intrinsics.checkNotNullParameter(progressBar, "$bar");
                Intrinsics.checkNotNullParameter(statusText, "$txt");
                File cacheDir = activity.getCacheDir();
                File updateDir = new File(cacheDir, "updates");
                // Every file already in the updates directory is deleted before the download
                // starts, so the directory holds only the current APK.
                updateDir.mkdirs();
                // Remove leftovers of earlier downloads
                File[] oldFiles = updateDir.listFiles();
                if (oldFiles != null) {
                    for (File oldFile : oldFiles) {
                        oldFile.delete();
                    }
                }
                File apkFile = new File(updateDir, "dorrorio-lite-update.apk");
                String errorMessage;
                try {
                    Object hostCheck;
                    try {
                        hostCheck = Intrinsics.areEqual(Uri.parse(url).getHost(), ConfigDecryptor.decrypt("WP_HOST", "1kw+Nua6zLGBV6N9uxKycg=="));
                    } catch (Throwable th) {
                        hostCheck = new Failure(th);
                    }
                    // The client depends on whether the URL points at the configured update host
                    Boolean onUpdateHost = (Boolean) (hostCheck instanceof Failure ? Boolean.FALSE : hostCheck);
                    HttpClient httpClient;
                    if (onUpdateHost) {
                        // The client comes from one of two lazily provided HttpClient values on
                        // CertificatePins.
                        httpClient = (HttpClient) CertificatePins.defaultSpec.getValue();
                    } else {
                        httpClient = (HttpClient) CertificatePins.compatSpec.getValue();
                    }
                    RequestBuilder2 requestBuilder = new RequestBuilder2();
                    requestBuilder.setUrl(url);
                    AiSuggestionHelper request = requestBuilder.build();
                    // execute runs the request on the current thread, so this branch blocks until
                    // the response arrives.
                    HttpResponse response = new HttpCall(httpClient, request).execute();
                    try {
                        if (!response.isSuccessful()) {
                            // A failed status becomes an IOException, which the outer catch
                            // reports as, for example, "Download failed (Server answered 404)".
                            throw new IOException("Server answered " + response.code);
                        }
                        ResponseBody body = response.body;
                        if (body == null) {
                            throw new IOException("Empty download");
                        }
                        long contentLength = body.contentLength();
                        // If Content-Length is missing or not positive, the size from the version
                        // info is used. If that is also not positive, no progress is posted.
                        long totalSize = contentLength > 0L ? contentLength : versionInfo.fileSize;
                        FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                        try {
                            InputStream inputStream = body.byteStream();
                            try {
                                byte[] buffer = new byte[65536];
                                long downloaded = 0L;
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read < 0) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                    downloaded += (long) read;
                                    if (totalSize > 0L) {
                                        // Example: 3,000,000 bytes read of 12,000,000 gives 25.
                                        // One progress runnable is posted per chunk read, up to 64
                                        // KiB each.
                                        int percent = (int) ((downloaded * 100) / totalSize);
                                        handler.post(new TaskRunnable3(progressBar, percent, statusText, 12));
                                    }
                                }
                            } catch (Throwable th) {
                                // The input stream, the output file and the response are each
                                // closed whether the copy succeeds or throws. The innermost is
                                // closed first, and the original throwable is rethrown.
                                Closeables.closeFinally(inputStream, th);
                                throw th;
                            }
                            Closeables.closeFinally(inputStream, (Throwable) null);
                        } catch (Throwable th) {
                            Closeables.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        Closeables.closeFinally(fileOutputStream, (Throwable) null);
                    } catch (Throwable th) {
                        Closeables.closeFinally(response, th);
                        throw th;
                    }
                    Closeables.closeFinally(response, (Throwable) null);
                    String checksum = versionInfo.checksumSha256;
                    // The expected hash is trimmed and lowercased with Locale.ROOT before it is
                    // compared. A null or empty hash skips the checksum check.
                    String expectedHash = checksum != null ? StringUtils.trim(checksum).toString() : null;
                    if (expectedHash != null) {
                        expectedHash = expectedHash.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(expectedHash, "toLowerCase(...)");
                    }
                    ExecutorService executorService = AppUpdater.updateExecutor;
                    // Accept only a newer build of this package, signed with the installed app's key
                    if (expectedHash != null && expectedHash.length() != 0 && !expectedHash.equals(AppUpdater.computeFileSha256(apkFile))) {
                        apkFile.delete();
                        errorMessage = "Checksum mismatch - download discarded";
                    } else {
                        // The archive info is null if the file cannot be read as a package. In
                        // that case downloadedVersion stays -1 and the package-name check rejects
                        // the file.
                        PackageInfo packageArchiveInfo = activity.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
                        long downloadedVersion = -1;
                        if (packageArchiveInfo != null) {
                            // From API 28 the long version code is used; older releases use the
                            // int versionCode.
                            if (Build.VERSION.SDK_INT >= 28) {
                                downloadedVersion = packageArchiveInfo.getLongVersionCode();
                            } else {
                                downloadedVersion = (long) packageArchiveInfo.versionCode;
                            }
                        }
                        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                        long installedVersion;
                        if (Build.VERSION.SDK_INT >= 28) {
                            installedVersion = packageInfo.getLongVersionCode();
                        } else {
                            installedVersion = (long) packageInfo.versionCode;
                        }
                        // Checks run in this order: package name, then a strictly greater version
                        // code, then the signature. Each rejection deletes the APK and sets a
                        // message. A null errorMessage means the file is accepted.
                        if (packageArchiveInfo == null || !Intrinsics.areEqual(packageArchiveInfo.packageName, activity.getPackageName())) {
                            apkFile.delete();
                            errorMessage = "Downloaded file is not a DorroRio LITE package";
                        } else if (downloadedVersion <= installedVersion) {
                            apkFile.delete();
                            errorMessage = "Downloaded version is not newer than the installed one";
                        } else if (!AppUpdater.signaturesMatch(activity, apkFile)) {
                            apkFile.delete();
                            errorMessage = "This update is signed with a different key than the installed app, so Android would refuse it (\"App not installed\"). Upload an APK signed with the ORIGINAL LITE keystore, or uninstall the app once and install the new build.";
                        } else {
                            errorMessage = null;
                        }
                    }
                } catch (Exception e) {
                    // Only Exceptions are caught here; Errors propagate. The partial or finished
                    // APK is deleted, and the message falls back to the class's simple name.
                    apkFile.delete();
                    String message = e.getMessage();
                    if (message == null) {
                        message = e.getClass().getSimpleName();
                    }
                    errorMessage = FileUtils.concat("Download failed (", message, ")");
                }
                // Hands the message (null on success), the activity, the APK file and the dialog
                // from fourth to the main handler as a TaskRunnable of type 11.
                handler.post(new TaskRunnable(errorMessage, activity, apkFile, (AlertDialog) this.fourth, 11));
                return;
            }
        }
    }

    /**
     * Always builds a type 1 runner. The parameter order differs from the field slots: result goes
     * to second and raw to first, to match the casts in the login branch.
     */
    public TaskRunner(LoginActivity loginActivity, Object result, String id, String raw, TextView status, Button go) {
        this.taskType = 1;
        this.activity = loginActivity;
        this.second = result;
        this.text = id;
        this.first = raw;
        this.third = status;
        this.fourth = go;
    }
}
