/*
 * Handles a click in one of several dialogs, picking the action by the kind code set at
 * construction and casting the three stored objects to what that action needs. Kind 0 decrypts
 * backup text with an entered passphrase, and kind 1 runs a parental-control menu whose item index
 * picks a setting. Kind 2 starts a recording, and any other kind starts a trailer. The fields are
 * untyped, so each constructor must pair a kind with matching objects or the casts fail.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.TrailerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs
    public final int kind;
    /**
     * An activity for kinds 0 to 2; for kind 3 it is the string passed to startTrailer.
     */
    public final Object context;
    /**
     * Backup text, ParentalControl or Credentials for kinds 0 to 2; for kind 3 it is only
     * null-checked.
     */
    public final Object payload;
    /**
     * EditText, Supplier callback, ChannelItem or TrailerActivity, depending on kind.
     */
    public final Object extra;

    /**
     * Kind 2 records the given channel, with which choosing the record type.
     */
    public DialogClickListener(MainActivity context, Credentials payload, ChannelItem extra) {
        this.kind = 2;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        int next;
        switch (this.kind) {
            case 0: {
                String text = (String) this.payload;
                Intrinsics.checkNotNullParameter(text, "$text");
                EditText editText = (EditText) this.extra;
                Intrinsics.checkNotNullParameter(editText, "$et");
                MainActivity activity = (MainActivity) this.context;
                Intrinsics.checkNotNullParameter(activity, "$a");
                Object result;
                try {
                    // Any Throwable from decryption becomes a Failure value, so the two checks
                    // below handle success and error without rethrowing.
                    result = BackupCrypto.decrypt(text, editText.getText().toString());
                } catch (Throwable e) {
                    result = new Failure(e);
                }
                if (!(result instanceof Failure)) {
                    RestoreDialogs.showRestoreDialog(activity, (String) result);
                }
                // Shown for a wrong passphrase and for any other decryption error alike; 1 is a
                // long toast.
                if (ResultUnwrapper.exceptionOrNull(result) != null) {
                    Toast.makeText(activity, "Wrong passphrase or damaged file", 1).show();
                }
                return;
            }
            case 1: {
                ParentalControl parental = (ParentalControl) this.payload;
                Supplier onChanged = (Supplier) this.extra;
                Activity activity = (Activity) this.context;
                Intrinsics.checkNotNullParameter(parental, "$st");
                Intrinsics.checkNotNullParameter(onChanged, "$onChanged");
                Intrinsics.checkNotNullParameter(activity, "$a");
                // which is the tapped item's index. Cases that break fall through to the refresh
                // below; cases that return leave the menu closed or replaced by another dialog.
                switch (which) {
                    case 0: {
                        boolean z = !parental.isParentalOn();
                        parental.prefs.edit().putBoolean("on", z).apply();
                        break;
                    }
                    case 1: {
                        DialogCallback callback = new DialogCallback(activity, onChanged, 2);
                        List list = ArrayHelpers.listOf(new Pair2[]{new Pair2("live", "Live TV groups"),
                                new Pair2("movie", "Movie categories"), new Pair2("series", "TV show categories")});
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Lock categories");
                        // Only the labels go to the dialog, while the full pair list goes to the
                        // item listener so it can map a tapped index back to its key.
                        ArrayList list1 = new ArrayList<>(CollectionUtils.sizeOrDefault(list));
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            list1.add((String) ((Pair2) iterator.next()).second);
                        }
                        builder.setItems((CharSequence[]) list1.toArray(new String[0]), new DialogClickListener2(activity, parental, list, callback))
                                .setNegativeButton("Back", new ButtonClickListener2(callback, 2)).show();
                        return;
                    }
                    case 2: {
                        // The default true means the first toggle with nothing stored writes
                        // false.
                        boolean z = !parental.prefs.getBoolean("adult", true);
                        parental.prefs.edit().putBoolean("adult", z).apply();
                        break;
                    }
                    case 3: {
                        // Cycles the lock timeout 5 -> 10 -> 30 -> 60 -> 5 minutes
                        int current = parental.prefs.getInt("mins", 10);
                        if (current != 5) {
                            if (current != 10) {
                                if (current == 30) {
                                    next = 60;
                                } else {
                                    // Any stored value outside 5, 10 and 30 resets to 5; with
                                    // nothing stored, the default 10 becomes 30.
                                    next = 5;
                                }
                            } else {
                                next = 30;
                            }
                        } else {
                            next = 10;
                        }
                        parental.prefs.edit().putInt("mins", next).apply();
                        break;
                    }
                    case 4:
                        MiscUtils.showPinDialog(activity, parental, new DialogCallback(onChanged, activity, 3));
                        return;
                    case 5: {
                        // Sets blockEnabledAt to 0 and notifies onChanged right away; no preference
                        // is written.
                        ParentalControl.blockEnabledAt = 0L;
                        Toast.makeText(activity, "Locked", 0).show();
                        onChanged.invoke();
                        return;
                    }
                    case 6: {
                        new AlertDialog.Builder(activity).setTitle("Remove PIN?")
                                .setMessage("All parental locks will be removed.")
                                .setPositiveButton("Remove", new DialogClickHandler(parental, 5, onChanged))
                                .setNegativeButton("Cancel", new DialogClickHandler(activity, 6, onChanged)).show();
                        return;
                    }
                    default:
                        return;
                }
                // Notifies the caller, then reopens the menu so it shows the changed setting.
                onChanged.invoke();
                ParentalDialogs.show(activity, onChanged);
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.context;
                Intrinsics.checkNotNullParameter(activity, "$a");
                Credentials credentials = (Credentials) this.payload;
                Intrinsics.checkNotNullParameter(credentials, "$creds");
                ChannelItem channel = (ChannelItem) this.extra;
                Intrinsics.checkNotNullParameter(channel, "$ch");
                // On SDK 33 or higher, notification permission is requested when the check returns
                // nonzero; a failed request is ignored and recording still proceeds.
                if (Build.VERSION.SDK_INT >= 33 && PermissionHelper.checkPermission(activity) != 0) {
                    try {
                        PermissionHelper.requestPermission(activity, new String[]{"android.permission.POST_NOTIFICATIONS"});
                    } catch (Exception e) {
                    }
                }
                // which indexes recordTypes directly, so the dialog items must be in the same
                // order as that array.
                String result = FileUtils.buildRecordingNote(activity, credentials, channel, AbstractRecord.recordTypes[which]);
                String suffix;
                // A null note gives no suffix; otherwise the note goes on a new line after the
                // toast message.
                if (result == null || (suffix = "\n".concat(result)) == null) {
                    suffix = "";
                }
                Toast.makeText(activity, "Recording starts in a moment (Recordings tab)".concat(suffix), 1).show();
                return;
            }
            // Reached for kind 3 and for any other kind not listed above.
            default: {
                int openCount = TrailerActivity.openCount;
                TrailerActivity trailer = (TrailerActivity) this.extra;
                Intrinsics.checkNotNullParameter(trailer, "this$0");
                Intrinsics.checkNotNullParameter((String) this.payload, "$t");
                // The stored context string, not payload, is what gets started.
                trailer.startTrailer((String) this.context);
                return;
            }
        }
    }

    /**
     * Kind 3: the third argument becomes context, the string that startTrailer receives.
     */
    public DialogClickListener(TrailerActivity extra, String payload, String context) {
        this.kind = 3;
        this.extra = extra;
        this.payload = payload;
        this.context = context;
    }

    /**
     * The casts in onClick need kind 0 to get a String payload, an EditText extra and a
     * MainActivity context, and kind 1 a ParentalControl payload and a Supplier extra.
     */
    public DialogClickListener(Object payload, Object extra, Activity context, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.context = context;
    }
}
