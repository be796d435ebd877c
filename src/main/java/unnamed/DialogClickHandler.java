/*
 * Routes clicks from many dialogs through one DialogInterface.OnClickListener. mode picks the
 * action, target and payload hold the objects that action casts and uses, and which is the clicked
 * item index. Actions cover saving and restoring backups, channel favourites and hiding, parental
 * reset, reminders, playlists, update downloads, opening a link, and player track and scale
 * choices. Modes can chain: mode 2 opens a list whose items come back to this class in mode 0.
 * Caught throwables are wrapped in Failure and checked afterwards, and most end in a toast.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrorio.lite.ui.LoginActivity;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.VlcPlayerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import kotlin.text.StringsKt;
import org.videolan.libvlc.MediaPlayer;
import kotlin.Unit;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch: 0 and 1 to 13 have their own code, and any other value falls
     * through to the track-id setter.
     */
    public final int mode;
    /**
     * Data the action works on; its runtime type depends on mode.
     */
    public final Object payload;
    /**
     * Object the action acts on, cast per mode to an activity, page, store or list.
     */
    public final Object target;

    /**
     * Takes the payload first and the target as a Context, while the other constructor takes the
     * target first. A call passing (activity, int, String), like the one in mode 2, matches only
     * the other constructor.
     */
    public DialogClickHandler(Object payload, Context target, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    public DialogClickHandler(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.mode != 0) {
            switch (this.mode) {
                case 1: {
                    MainActivity context3 = (MainActivity) this.target;
                    JSONObject jSONObject = (JSONObject) this.payload;
                    Object obj;
                    try {
                        // On success the result is the String message toasted below.
                        obj = AppHelpers.restoreBackup(context3, jSONObject);
                    } catch (Throwable throwable) {
                        obj = new Failure(throwable);
                    }
                    Throwable error = ResultUnwrapper.exceptionOrNull(obj);
                    if (error == null) {
                        String s = (String) obj;
                        // Resets the parental block timestamp after a restore.
                        ParentalControl.blockEnabledAt = 0L;
                        Toast.makeText(context3, s, 1).show();
                        // Restart the main screen in a fresh task
                        context3.startActivity(new Intent(context3, MainActivity.class).addFlags(0x10008000));
                        context3.finish();
                        return;
                    }
                    // Only the exception class name is shown, for example "Restore failed:
                    // JSONException".
                    Toast.makeText(context3, "Restore failed: ".concat(error.getClass().getSimpleName()), 1).show();
                    return;
                }
                case 2: {
                    MainActivity mainActivity = (MainActivity) this.target;
                    EditText editText = (EditText) this.payload;
                    String string = editText.getText().toString();
                    // Item 0 saves to the app folder and item 1 opens a picker; the new handler
                    // runs in mode 0 with the field's text as payload.
                    new AlertDialog.Builder(mainActivity).setTitle("Save backup to").setItems(new String[]{"App backup folder (always works)", "Choose location (file picker)…"}, new DialogClickHandler(mainActivity, 0, string)).setNegativeButton("Cancel", null).show();
                    return;
                }
                case 3: {
                    List list = (List) this.payload;
                    MainActivity mainActivity2 = (MainActivity) this.target;
                    // The item after the listed files is the picker entry, which opens any
                    // document type.
                    if (which >= list.size()) {
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*");
                        PickerResultHandler handler = new PickerResultHandler(1, mainActivity2);
                        mainActivity2.startActivityForResultWithCallback(intent, "This device has no file picker - use the app backup folder instead", handler);
                        return;
                    }
                    Object result;
                    try {
                        // Files over 5000000 bytes are rejected before reading, and the thrown
                        // message becomes the toast text.
                        if (((File) list.get(which)).length() > 1000000 * 5) {
                            throw new IllegalArgumentException("File too large");
                        }
                        DorrorioTools.importBackup(mainActivity2, FileUtils.readText((File) list.get(which)));
                        result = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        result = new Failure(throwable);
                    }
                    Throwable throwable2 = ResultUnwrapper.exceptionOrNull(result);
                    // Success shows nothing here.
                    if (throwable2 == null) return;
                    String message = throwable2.getMessage();
                    Toast.makeText(mainActivity2, message == null ? "Could not read file" : message, 1).show();
                    return;
                }
                case 4: {
                    LiveTvPage liveTvPage = (LiveTvPage) this.target;
                    ChannelItem channelItem = (ChannelItem) this.payload;
                    // Item 2 opens the full channel options and skips the favourite and hidden
                    // handling.
                    if (which == 2) {
                        AbstractRecord.showChannelOptions(liveTvPage.contextActivity, liveTvPage.credentials, channelItem);
                        return;
                    }
                    List<ChannelItem> visibleChannels = liveTvPage.visibleChannels;
                    // Finds the channel's position by id in the visible list, or -1 if it is
                    // absent, for the scroll after the change.
                    Iterator<ChannelItem> iterator = visibleChannels.iterator();
                    int i = 0;
                    boolean found = false;
                    while (iterator.hasNext()) {
                        if (Intrinsics.areEqual(iterator.next().id, channelItem.id)) {
                            found = true;
                            break;
                        } else {
                            ++i;
                        }
                    }
                    if (!found) {
                        i = -1;
                    }
                    // Item 0 adds a live favourite; any other item toggles the channel in the
                    // stored id set.
                    if (which == 0) {
                        FavItem favItem = new FavItem("live", channelItem.id, channelItem.name, channelItem.icon, channelItem.categoryId);
                        liveTvPage.dimens.addFavorite(favItem);
                    } else {
                        HiddenIdStore hiddenIdsStore = liveTvPage.favoritesStore;
                        // Edits a copy of the set, then writes it back under key "ids".
                        Set<String> ids = new LinkedHashSet<>(hiddenIdsStore.getHiddenIds());
                        String s = channelItem.id;
                        // Toggle the id in the stored set
                        if (!ids.add(s)) {
                            ids.remove(s);
                        }
                        hiddenIdsStore.prefs.edit().putStringSet("ids", ids).apply();
                    }
                    // After adding a favourite while a group other than "__fav" is shown, a data
                    // refresh and a scroll are enough. Hiding, or any change while "__fav" is
                    // shown, rebuilds the group through selectGroup with the scroll index left
                    // pending.
                    if (which != 1) {
                        Category group = (Category) ListUtils.getOrNull(liveTvPage.selectedIndex, liveTvPage.groups);
                        if (!Intrinsics.areEqual(group != null ? group.id : null, "__fav")) {
                            liveTvPage.channelAdapter.notifyDataSetChanged();
                            liveTvPage.scrollToChannel(i);
                            return;
                        }
                    }
                    liveTvPage.pendingScrollIndex = i;
                    liveTvPage.selectGroup(liveTvPage.selectedIndex, false);
                    return;
                }
                case 5: {
                    ((ParentalControl) this.target).prefs.edit().clear().apply();
                    ParentalControl.blockEnabledAt = 0L;
                    ((Supplier) this.payload).invoke();
                    return;
                }
                case 6: {
                    // The payload is passed on as the callback.
                    ParentalDialogs.show((Activity) this.target, (Supplier) this.payload);
                    return;
                }
                case 7: {
                    RecordingsScreen screen = (RecordingsScreen) this.target;
                    ListItem2 listItem2 = (ListItem2) this.payload;
                    // The clicked item must be a ReminderHolder, or the cast throws.
                    Reminder reminder = ((ReminderHolder) listItem2).reminder;
                    // Cancels both the alarm and the stored reminder by the reminder id before the
                    // screen reloads.
                    AppState.cancelAlarm(screen.activity, "com.dorrorio.lite.REMIND", reminder.id);
                    AppUtils.cancelReminder(screen.activity, reminder.id);
                    screen.refresh();
                    return;
                }
                case 8: {
                    ArrayList actions = (ArrayList) this.target;
                    RecordingsScreen screen = (RecordingsScreen) this.payload;
                    ((Supplier) actions.get(which)).invoke();
                    screen.handler.postDelayed(new RecordingsTask(screen, 1), 400L);
                    return;
                }
                case 9: {
                    List list = (List) this.target;
                    SettingsPage settingsPage = (SettingsPage) this.payload;
                    int index = which;
                    Context context = settingsPage.activity;
                    // The item one past the playlists adds a new playlist through the login
                    // screen, with the extra "add" set.
                    if (index == list.size()) {
                        context.startActivity(new Intent(context, LoginActivity.class).putExtra("add", true));
                        return;
                    }
                    Playlist playlist = (Playlist) list.get(index);
                    // The active playlist is offered only a switch, never deletion.
                    String[] items = playlist.id.equals(settingsPage.playlists.activeId()) ? new String[]{"Switch to this playlist"} : new String[]{"Switch to this playlist", "Delete playlist"};
                    // Titles count from 1, so index 0 shows "Playlist 1".
                    new AlertDialog.Builder(context).setTitle("Playlist " + (index + 1)).setItems(items, new PlaylistActionHandler(settingsPage, playlist, 1)).show();
                    return;
                }
                case 10: {
                    UserLibraryStore prefs = (UserLibraryStore) this.target;
                    SettingsPage settingsPage = (SettingsPage) this.payload;
                    // Turns the online setting on, confirms it, and clears the settings rows.
                    prefs.setOnline(true);
                    Toast.makeText(settingsPage.activity, "Online AI is ON", 0).show();
                    settingsPage.clearRows();
                    return;
                }
                case 11: {
                    Activity activity = (Activity) this.target;
                    AppVersionInfo info = (AppVersionInfo) this.payload;
                    String url = info.downloadUrl;
                    // With no download URL the click does nothing.
                    if (url == null) return;
                    if (StringsKt.startsWith(url, "http://", true)) {
                        Object hostMatches;
                        try {
                            hostMatches = Intrinsics.areEqual(Uri.parse(url).getHost(), ConfigDecryptor.decrypt("WP_HOST", "1kw+Nua6zLGBV6N9uxKycg=="));
                        } catch (Throwable throwable) {
                            // A parse or decrypt failure counts as no match, which keeps the
                            // original URL.
                            hostMatches = new Failure(throwable);
                        }
                        Boolean bl = Boolean.FALSE;
                        // Switch the configured host to HTTPS
                        if ((Boolean) (hostMatches instanceof Failure ? bl : hostMatches)) {
                            String string = url.substring(7);
                            url = "https://".concat(string);
                        }
                    }
                    // The flag is set before the dialog appears.
                    AppUpdater.updateDialogShowing = true;
                    ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                    progressBar.setMax(100);
                    // With no known file size the bar stays indeterminate; otherwise it runs from
                    // 0 to 100.
                    progressBar.setIndeterminate(info.fileSize <= 0L);
                    TextView textView = new TextView(activity);
                    textView.setText("Downloading…");
                    textView.setPadding(48, 24, 48, 8);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(1);
                    linearLayout.setPadding(32, 16, 32, 16);
                    linearLayout.addView(textView);
                    linearLayout.addView(progressBar);
                    // The dialog cannot be cancelled, so it stays up while the download task runs
                    // on the updater's executor, holding the bar, text and dialog.
                    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Updating DorroRio LITE").setView(linearLayout).setCancelable(false).show();
                    AppUpdater.updateExecutor.execute(new TaskRunner(activity, url, info, progressBar, textView, dialog, 2));
                    return;
                }
                case 12: {
                    String deviceId = (String) this.payload;
                    Context context = (Context) this.target;
                    try {
                        // The URI is a decrypted prefix with the device id appended.
                        Uri uri = Uri.parse(ConfigDecryptor.decrypt("WHATSAPP_LIFETIME_PREFIX", "78VIZ8xdJwysoBH1uPLHyhheHC+vh4XPPglRkmKb0Ou+DorfZCnA/aj5w6QEHxWRs3giPA0Q/HIEwbYlazd3gM/0r7K6Z4asxMKNnxYNd8WDCIEuN29EMzx3ad8pJd6jsl0bsJqsCU63k2KxuaxjR4UFkPHk7YWdjrhSy1B4zWM=").concat(deviceId));
                        // Any failure here, such as no app handling the intent, is ignored
                        // silently.
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } catch (Exception unused) {
                    }
                    return;
                }
                case 13: {
                    VlcPlayerActivity player = (VlcPlayerActivity) this.target;
                    MediaPlayer mediaPlayer = (MediaPlayer) this.payload;
                    try {
                        // Items 0 and 1 open audio and subtitle choosers with the current track
                        // marked; any other item cycles the scale.
                        if (which == 0) {
                            player.showTrackChooser("Audio track", mediaPlayer.getAudioTracks(), mediaPlayer.getAudioTrack(), new TrackSelectionCallback(mediaPlayer, 0));
                        } else if (which == 1) {
                            player.showTrackChooser("Subtitles", mediaPlayer.getSpuTracks(), mediaPlayer.getSpuTrack(), new TrackSelectionCallback(mediaPlayer, 1));
                        } else {
                            // Cycle to the next video scale
                            int next = player.scaleIndex + 1;
                            MediaPlayer.ScaleType[] types = player.scaleTypes;
                            // The modulo wraps the index: with four types, index 3 moves to 0.
                            player.scaleIndex = next % types.length;
                            mediaPlayer.setVideoScale(types[player.scaleIndex]);
                            player.showHud(player.scaleNames[player.scaleIndex]);
                        }
                    } catch (Throwable unused) {
                        // Any player error becomes a short "Not available" toast.
                        Toast.makeText(player, "Not available", 0).show();
                    }
                    return;
                }
                default: {
                    RecordMapper setter = (RecordMapper) this.target;
                    // The clicked index selects a track description, and its id goes to the
                    // setter.
                    setter.invoke(((MediaPlayer.TrackDescription[]) this.payload)[which].id);
                    return;
                }
            }
        }
        // Mode 0 builds a backup from the payload text; item 0 writes it to the app folder, and
        // any other item asks for a location.
        MainActivity mainActivity = (MainActivity) this.target;
        String string = (String) this.payload;
        String message;
        if (which == 0) {
            Object result;
            try {
                Pair pair = DorrorioTools.buildBackup(mainActivity, string);
                String json = (String) pair.first;
                int intValue = ((Number) pair.second).intValue();
                // Prefers the app's external storage and falls back to internal files when that
                // returns null.
                File file = mainActivity.getExternalFilesDir("backups");
                if (file == null) {
                    File filesDir = mainActivity.getFilesDir();
                    file = new File(filesDir, "backups");
                }
                file.mkdirs();
                Locale locale = Locale.US;
                // Locale.US keeps the timestamp digits ASCII on any device locale; the name has
                // minute resolution, so saves within the same minute reuse the same name.
                String name = "dorrorio-lite-backup-" + new SimpleDateFormat("yyyyMMdd-HHmm", locale).format(new Date()) + ".json";
                File file2 = new File(file, name);
                FileUtils.writeText(file2, json);
                // When the count from buildBackup is above zero, a note about the playlists left
                // out is added.
                result = new AlertDialog.Builder(mainActivity).setTitle("Backup saved").setMessage(file2.getAbsolutePath() + "\n\nCopy it off the device (USB / file manager / adb pull) to keep it safe." + (intValue > 0 ? "\n" + intValue + " file-imported M3U playlist(s) were NOT included (restore from the original file)." : "")).setPositiveButton("OK", null).show();
            } catch (Throwable throwable) {
                result = new Failure(throwable);
            }
            Throwable throwable2 = ResultUnwrapper.exceptionOrNull(result);
            if (throwable2 == null) return;
            // Reports only the exception class name.
            message = "Backup failed: " + throwable2.getClass().getSimpleName();
        } else {
            Object result;
            try {
                // The backup is built before the picker opens, so the JSON is ready for the
                // callback.
                result = DorrorioTools.buildBackup(mainActivity, string);
            } catch (Throwable throwable) {
                result = new Failure(throwable);
            }
            if (ResultUnwrapper.exceptionOrNull(result) == null) {
                Pair pair = (Pair) result;
                String json = (String) pair.first;
                int intValue = ((Number) pair.second).intValue();
                Locale locale = Locale.US;
                // Suggests a file name in the same pattern as the folder save.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("application/json").putExtra("android.intent.extra.TITLE", "dorrorio-lite-backup-" + new SimpleDateFormat("yyyyMMdd-HHmm", locale).format(new Date()) + ".json");
                SaveBackupCallback callback = new SaveBackupCallback(mainActivity, json, intValue);
                mainActivity.startActivityForResultWithCallback(intent, "This device has no file picker - use the app backup folder instead", callback);
                return;
            }
            // A build failure gives a generic message without the class name.
            message = "Backup failed";
        }
        // Both failure paths end here in a long toast.
        Toast.makeText(mainActivity, message, 1).show();
    }
}
