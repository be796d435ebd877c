/*
 * Runnable that performs one job on a TrailerActivity, chosen by the action fixed at construction:
 * 0 copies a bundled asset into a cleared cache folder and posts the file back through the
 * activity's handler, 1 recreates the activity, 2 and 3 report a timed-out attempt, 4 does so only
 * in state 0 or 3, and any other value, in those same states, marks a load as pending and zeroes
 * the shared open counter. loadToken is read when run executes, not when the task is built.
 */
package unnamed;

import android.app.Activity;

import com.dorrorio.lite.ui.TrailerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public final class TrailerTask
        implements Runnable {

    public final int action;
    public final TrailerActivity activity;

    public TrailerTask(TrailerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0:
                int i = TrailerActivity.openCount;
                TrailerActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                List list = YouTubeSearchUtils.SMART_TUBE_PACKAGES;
                File file = null;
                // Any failure here, such as a missing asset or a write error, is swallowed and
                // leaves file null, so the posted task then receives null.
                try {
                    File cacheDir = new File(activity.getCacheDir(), "smarttube");
                    cacheDir.mkdirs();
                    File[] listFiles = cacheDir.listFiles();
                    // listFiles returns null when the folder cannot be listed; deletion is then
                    // skipped.
                    if (listFiles != null) {
                        for (File file2 : listFiles) {
                            file2.delete();
                        }
                    }
                    File file3 = new File(cacheDir, "smarttube.apk");
                    InputStream open = activity.getAssets().open("smarttube/SmartTube_stable_32.80_universal.apk");
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file3);
                        try {
                            Intrinsics.checkNotNull(open);
                            AbstractRecord.copy(open, fileOutputStream, 131072);
                        } catch (Throwable copyError) {
                            // On a copy failure the output stream is closed with that error
                            // attached, then the outer handler closes the input the same way; on
                            // success output closes before input.
                            Closeables.closeFinally(fileOutputStream, copyError);
                            throw copyError;
                        }
                        Closeables.closeFinally(fileOutputStream, null);
                    } catch (Throwable writeError) {
                        Closeables.closeFinally(open, writeError);
                        throw writeError;
                    }
                    Closeables.closeFinally(open, null);
                    // file is set only after both streams closed without error, so a partial copy
                    // is never handed on.
                    file = file3;
                } catch (Throwable unused) {
                }
                // The result goes through the activity's handler so the follow-up runs on that
                // handler's thread.
                activity.handler.post(new DispatchTask2(activity, 7, file));
                return;
            case 1:
                Activity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.recreate();
                return;
            case 2:
                TrailerActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.onAttemptTimeout(activity3.loadToken);
                return;
            case 3:
                TrailerActivity activity4 = this.activity;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                activity4.onAttemptTimeout(activity4.loadToken);
                return;
            case 4:
                TrailerActivity activity5 = this.activity;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                int i4 = activity5.state;
                if (i4 == 0 || i4 == 3) {
                    activity5.onAttemptTimeout(activity5.loadToken);
                    return;
                }
                return;
            default:
                TrailerActivity activity6 = this.activity;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                int i5 = activity6.state;
                if (i5 == 0 || i5 == 3) {
                    activity6.loadPending = true;
                    int previousCount = TrailerActivity.openCount;
                    // openCount is static, so zeroing it affects every TrailerActivity.
                    TrailerActivity.openCount = 0;
                    return;
                }
                return;
        }
    }
}
