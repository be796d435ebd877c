/*
 * Handles clicks in several app dialogs, with mode choosing the action and the untyped fields
 * holding its inputs. Mode 0 serves a guide menu (update, edit a custom XMLTV URL, or clear it),
 * mode 1 saves the URL typed into an EditText, mode 2 loads categories for a parental-control
 * kind, and any other mode starts a recording for a chosen duration. Each branch casts the fields
 * to the types its constructor stored, so a listener built for one mode must not carry another
 * mode's data. Longer work runs on new threads or is posted with a delay.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrorio.lite.ui.PlayerActivity;

import java.io.Serializable;
import java.util.List;

import kotlin.text.StringsKt;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final Object state;
    public final Object callback;
    public final Object value;

    /**
     * With mode 0 this feeds the guide menu branch, and with any mode other than 1 or 2 the
     * recording branch, whose value is the int[] of minutes.
     */
    public DialogClickListener2(Activity activity, Object state, Object callback, Serializable value, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = state;
        this.callback = callback;
        this.value = value;
    }

    /**
     * Builds the kind-list listener: the clicked index selects an entry of value.
     */
    public DialogClickListener2(Activity activity, ParentalControl state, List value, DialogCallback callback) {
        this.mode = 2;
        this.activity = activity;
        this.state = state;
        this.value = value;
        this.callback = callback;
    }

    /**
     * Builds the Save-button listener of the custom-URL dialog; value is the text field read at
     * click time.
     */
    public DialogClickListener2(EditText value, Activity activity, Playlist state, SettingRow callback) {
        this.mode = 1;
        this.value = value;
        this.activity = activity;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        Object callback = this.callback;
        Object state = this.state;
        Object value = this.value;
        switch (this.mode) {
            default:
                Credentials credentials = (Credentials) state;

                PlayerActivity playerActivity = (PlayerActivity) activity;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                Intrinsics.checkNotNullParameter(credentials, "$c");
                ChannelItem channelItem = (ChannelItem) callback;
                Intrinsics.checkNotNullParameter(channelItem, "$ch");
                int[] minutes = (int[]) value;
                Intrinsics.checkNotNullParameter(minutes, "$mins");
                // The notification permission request applies only from API level 33, and any
                // exception from it is swallowed so the recording still goes ahead.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (PermissionHelper.checkPermission(playerActivity) != 0) {
                        try {
                            PermissionHelper.requestPermission(
                                    playerActivity,
                                    new String[]{"android.permission.POST_NOTIFICATIONS"}
                            );
                        } catch (Exception unused) {
                        }
                    }
                }
                // The clicked index picks the duration from the minutes array; a non-null note is
                // appended to the toast after a line break.
                String buildRecordingNote = FileUtils.buildRecordingNote(playerActivity, credentials, channelItem, minutes[i]);
                String suffix = "";
                if (buildRecordingNote != null) {
                    StringBuilder builder = new StringBuilder("\n");
                    builder.append(buildRecordingNote);
                    String line = builder.toString();
                    if (line != null) {
                        suffix = line;
                    }
                }
                Toast toast = Toast.makeText(
                        playerActivity,
                        "Recording starts in a moment (Recordings tab)".concat(suffix),
                        Toast.LENGTH_LONG
                );

                toast.show();
                // Runs IndexedRunnable with index 7 on the activity's mainHandler 2500 ms after
                // the toast is shown.
                playerActivity.mainHandler.postDelayed(new IndexedRunnable(playerActivity, 7), 2500L);
                return;
            case 1:
                EditText et = (EditText) value;
                Intrinsics.checkNotNullParameter(et, "$et");
                Intrinsics.checkNotNullParameter(activity, "$a");
                Playlist playlist = (Playlist) state;
                Intrinsics.checkNotNullParameter(playlist, "$e");
                Supplier supplier = (Supplier) callback;
                Intrinsics.checkNotNullParameter(supplier, "$onChanged");
                String trim = StringUtils.trim(et.getText().toString()).toString();
                if (trim.length() <= 0 || StringsKt.startsWith(trim, "http", true)) {
                    EpgStore instance = EpgStore.instance;
                    EpgStore.saveCustomUrl(playlist.id, trim);
                    new Thread(
                            new GuideUpdateTask(
                                    playlist,
                                    activity,
                                    (SettingRow) supplier,
                                    2
                            )
                    ).start();
                    return;
                }

                Toast errorToast = Toast.makeText(
                        activity,
                        "URL must start with http:// or https://",
                        1
                );

                errorToast.show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "$a");
                ParentalControl parentalControl = (ParentalControl) state;
                Intrinsics.checkNotNullParameter(parentalControl, "$st");
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "$kinds");
                Supplier dialogCallback = (Supplier) callback;
                Intrinsics.checkNotNullParameter(dialogCallback, "$back");
                // The clicked row's kind string is the first element of the Pair2 at the same
                // index in the list.
                String kind = (String) ((Pair2) list.get(i)).first;
                // Categories need an active source; without one the user sees a toast and back is
                // called at once.
                Credentials activeSource = new PrefStore(activity, 2).activeCredentials();
                if (activeSource != null) {
                    Toast loadingToast = Toast.makeText(activity, "Loading categories…", 0);

                    loadingToast.show();
                    new Thread(
                            new TaskRunnable4(
                                    activity,
                                    kind,
                                    activeSource,
                                    (DialogCallback) dialogCallback,
                                    parentalControl,
                                    3
                            )
                    ).start();
                    return;
                }

                Toast emptyToast = Toast.makeText(activity, "No playlist", 0);

                emptyToast.show();
                dialogCallback.get();
                return;

            case 0:
                Playlist guidePlaylist = (Playlist) state;
                Intrinsics.checkNotNullParameter(activity, "$a");
                Intrinsics.checkNotNullParameter(guidePlaylist, "$e");
                Supplier guideCallback = (Supplier) callback;
                Intrinsics.checkNotNullParameter(guideCallback, "$onChanged");
                String customUrl = (String) value;
                Intrinsics.checkNotNullParameter(customUrl, "$custom");
                // Index 0 updates the guide, 1 opens an editor prefilled with the current custom
                // URL, and any other index saves an empty URL and updates.
                if (i != 0) {
                    if (i != 1) {
                        EpgStore epgStore = EpgStore.instance;
                        EpgStore.saveCustomUrl(guidePlaylist.id, "");
                        Thread clearThread = new Thread(
                                new GuideUpdateTask(
                                        guidePlaylist,
                                        activity,
                                        (SettingRow) guideCallback,
                                        1
                                )
                        );

                        clearThread.start();
                        return;
                    }
                    EditText urlInput = new EditText(activity);
                    urlInput.setHint("http://…/guide.xml or .xml.gz");
                    urlInput.setText(customUrl);
                    urlInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                    urlInput.setSingleLine();
                    urlInput.setPadding(48, 32, 48, 32);
                    // Save uses the mode-1 constructor, so its click runs the validation branch
                    // with this EditText.
                    new AlertDialog.Builder(activity).setTitle("Custom XMLTV URL").setView(
                                    urlInput
                            ).setPositiveButton(
                                    "Save & update",
                                    new DialogClickListener2(
                                            urlInput,
                                            activity,
                                            guidePlaylist,
                                            (SettingRow) guideCallback
                                    )).setNegativeButton("Cancel", null).show();
                    return;
                }

                Toast updatingToast = Toast.makeText(activity, "Updating guide…", 0);

                updatingToast.show();
                Thread updateThread = new Thread(
                        new GuideUpdateTask(
                                guidePlaylist,
                                activity,
                                (SettingRow) guideCallback,
                                0
                        )
                );

                updateThread.start();
        }
    }
}
