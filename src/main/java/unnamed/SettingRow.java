/*
 * Supplies the text or the action for one row of a settings page, chosen by a numeric kind that is
 * fixed when the row is built. get() switches on that kind. Label branches read preferences, the
 * playlist store, the guide store or app state and return a String. Action branches show toasts or
 * dialogs, write preferences or start work, then return Unit.INSTANCE. Most branches that change a
 * stored value call clearRows on the page afterwards, and the guide dialog gets a kind-6 row to
 * run that step later.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dorrorio.lite.ui.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import kotlin.Unit;

/* Label or action of one settings row; which one is chosen by kind. */
public final class SettingRow extends AbstractFunction2 implements Supplier {
    /**
     * Selects the branch of get(). Kinds 0 to 27 each have a case, and any other value, including
     * a negative one, falls through to the parental-PIN label.
     */
    public final int kind;
    /**
     * Gives each branch what it needs: activity, settings and playlist stores, handler, executor
     * and the app object.
     */
    public final SettingsPage page;

    /**
     * Only stores the page and the kind, so each label is computed from current state every time
     * get() is called.
     */
    public SettingRow(SettingsPage settingsPage, int i) {
        super(0);
        this.kind = i;
        this.page = settingsPage;
    }

    @Override
    public final Object get() {
        SettingsPage settingsPage = this.page;
        switch (this.kind) {
            case 0: {
                // The label depends on two flags: whether the current shared state reports
                // support, and whether consent is complete. Consent needs both "online" equal to
                // "1" and "online_ver" equal to "2". For example, support with "online" set to "1"
                // but no version stored counts as incomplete, giving the "Available but OFF" text
                // with the "(OK to turn ON)" suffix.
                boolean isAllowed = SharedState.getCurrent().isSupported();
                Context context = settingsPage.activity;
                Intrinsics.checkNotNullParameter(context, "ctx");
                // Mode 0 opens the application-level preference file in private mode.
                SharedPreferences wrapped = context.getApplicationContext().getSharedPreferences("dorrorio_lite_ai", 0);
                Intrinsics.checkNotNullExpressionValue(wrapped, "getSharedPreferences(...)");
                boolean complete = Intrinsics.areEqual(wrapped.getString("online", null), "1") && Intrinsics.areEqual(wrapped.getString("online_ver", null), "2");
                // The suffix is chosen separately from the same two flags, so every text has a
                // matching hint about what OK will do.
                return (!isAllowed ? "OFF \u2014 Premium feature, not available on this device" : complete ? "ON - allowed by you; change under AI > Privacy" : "Available but OFF until you allow it under AI > Privacy").concat(isAllowed ? complete ? "  (OK to turn OFF)" : "  (OK to turn ON)" : "  (OK to check again)");
            }

            case 1: {
                SettingsPage settingsPage2 = settingsPage;
                MainActivity mainActivity = settingsPage2.activity;
                // The AI settings wrapper used below for isOnline and setOnline is built fresh on
                // each press.
                PrefStore aiPrefs = new PrefStore(mainActivity, 0);
                UserLibraryStore prefStore = new UserLibraryStore(aiPrefs);
                boolean allowed = SharedState.getCurrent().isSupported();
                // There are three outcomes. Without support, it asks for a config refresh and runs
                // a follow-up. With support but offline, it asks for consent first. When already
                // online, it switches off at once with no dialog.
                if (!allowed) {
                    Toast.makeText(mainActivity, "Checking with the server…", 0).show();
                    ProvisionConfigLoader.requestRefresh();
                    // The follow-up, ActionRunnable kind 2, is posted on the page's handler with a
                    // fixed 4000 ms delay, not chained to the refresh request.
                    settingsPage2.handler.postDelayed(new ActionRunnable(settingsPage2, 2), 4000L);

                } else if (!prefStore.isOnline()) {
                    // Cancel has a null listener, so it only closes the dialog. Turn ON hands the
                    // store and page to DialogClickHandler kind 10.
                    new AlertDialog.Builder(mainActivity).setTitle("Online AI").setMessage("ONLINE AI PRIVACY:\n\nYour DorroRio AI assistant works locally on your device. Online AI is an optional additional feature.\n\nWhen you choose to use Online AI, your typed question and up to 60 visible movie or TV-show titles and their available category names may be sent securely through DorroRio servers to Anthropic's Claude API to generate a response.\n\nIf you separately enable taste sharing, your selected genre preferences may also be included.\n\nDorroRio does not intentionally send your IPTV username or password, provider login credentials, live TV channel lists, streaming URLs, playlist links, or device identifiers to Anthropic.\n\nDorroRio applies privacy filtering before sending requests. However, automated filtering cannot guarantee that every sensitive detail typed into a question will be removed. Do not enter passwords, payment information, personal identification numbers, or other confidential information.\n\nDorroRio does not intentionally store AI prompts or candidate lists in its application database or request logs. Anthropic's standard API retention policy may retain submitted inputs and generated outputs for up to 30 days, subject to its applicable exceptions and agreements.\n\nOnline AI requests are processed by Anthropic through its API. Your use of Online AI is subject to Anthropic's applicable privacy and data-handling terms.\n\nYou can disable Online AI at any time. Disabling it prevents future requests but cannot recall information already transmitted.\n\nRetention: DorroRio does not intentionally store AI prompts or candidate lists in its database or logs; it keeps only rate-limit counters. Anthropic's standard API retention may keep inputs and outputs for up to 30 days, subject to exceptions and agreements.").setNegativeButton("Cancel", null).setPositiveButton("Turn ON", new DialogClickHandler(prefStore, 10, settingsPage2)).show();

                } else {
                    // Turning off needs no confirmation. The toast and clearRows follow the
                    // preference write.
                    prefStore.setOnline(false);
                    Toast.makeText(mainActivity, "Online AI is OFF", 0).show();
                    settingsPage2.clearRows();

                }
                return Unit.INSTANCE;
            }

            case 2: {
                final MainActivity a = settingsPage.activity;
                Intrinsics.checkNotNullParameter(a, "a");
                // Creating a backup is gated behind requireParentalPin. Kind 4 differs only by
                // passing 1 instead of 0 to BackupDialogTask.
                Assertions.requireParentalPin(a, "Parental PIN required", new BackupDialogTask(a, 0));
                return Unit.INSTANCE;
            }

            case 3: {
                Context c = settingsPage.activity;
                Intrinsics.checkNotNullParameter(c, "c");
                // getExternalFilesDir returns null when shared storage is unavailable, and then
                // the internal files directory is used instead.
                File file = c.getExternalFilesDir("backups");
                if (file == null) {
                    file = new File(c.getFilesDir(), "backups");
                }
                // The result of mkdirs is ignored. If the folder still cannot be listed, listFiles
                // returns null and the count falls back to an empty list.
                file.mkdirs();
                File[] listFiles = file.listFiles(new BackupFilter());
                // Only the size of the list is used, so the sort order does not change the label.
                // Three matching files produce a count of 3 between the two text pieces.
                List<?> backups = listFiles != null ? ByteArrayFormatter.sortedWith(listFiles, new Comparators(7)) : EmptyList.INSTANCE;
                return LayoutFactory.formatCount(backups.size(), "Restore from a backup file (", " in app folder)");
            }

            case 4: {
                final MainActivity a2 = settingsPage.activity;
                Intrinsics.checkNotNullParameter(a2, "a");
                Assertions.requireParentalPin(a2, "Parental PIN required", new BackupDialogTask(a2, 1));
                return Unit.INSTANCE;
            }

            case 5: {
                String status = "-";
                // The label stays "-" when there is no active playlist or when the guide store has
                // no status for it.
                Playlist playlist = settingsPage.playlists.active();
                if (playlist != null) {
                    String guideStatus = EpgStore.instance.guideStatus(playlist);
                    if (guideStatus != null) {
                        status = guideStatus;

                    }
                }
                return status;
            }

            case 6:
                settingsPage.clearRows();
                return Unit.INSTANCE;

            case 7: {
                MainActivity activity = settingsPage.activity;
                // This kind-6 row is passed to the dialog listener as a callback that only calls
                // clearRows on the page.
                SettingRow refresh = new SettingRow(settingsPage, 6);
                Intrinsics.checkNotNullParameter(activity, "a");
                // The active playlist is read through a new PrefStore built with 2, not through
                // the page's playlists field.
                final Playlist pl = new PrefStore(activity, 2).active();
                if (pl == null) {
                    Toast.makeText(activity, "No playlist", 0).show();

                } else {
                    EpgStore epgStore = EpgStore.instance;
                    String playlistId = pl.id;
                    Intrinsics.checkNotNullParameter(playlistId, "pl");
                    Context context2 = EpgStore.context;
                    // EpgStore.context is static, and checkNotNull throws if it has not been set
                    // before this row is pressed.
                    Intrinsics.checkNotNull(context2);
                    SharedPreferences prefs = context2.getSharedPreferences("dorrorio_lite_epg", 0);
                    // The custom guide URL is stored per playlist under "custom_" plus the
                    // playlist id. A missing value becomes "" so isBlank can test it.
                    String customUrl = prefs.getString("custom_".concat(playlistId), "");
                    if (customUrl == null) {
                        customUrl = "";
                    }
                    // The listener receives the position of the chosen entry, so reordering these
                    // three items changes which action runs.
                    String[] items = {"Refresh guide now",
                            "Set custom XMLTV URL…".concat(!TextUtils2.isBlank(customUrl) ? "  (set)" : ""),
                            "Use the provider's guide (clear custom URL)"};
                    new AlertDialog.Builder(activity).setTitle("TV guide (XMLTV)").setItems((CharSequence[]) items, new DialogClickListener2(activity, pl, refresh, customUrl, 0)).setNegativeButton("Close", null).show();

                }
                return Unit.INSTANCE;
            }

            case 8:
                // The buffer is stored in milliseconds and shown in whole seconds by integer
                // division. The default 30000 shows "30s", and 45500 would show "45s".
                return settingsPage.settings.prefs.getInt("buffer", 30000) / 1000 + "s (OK to change: 15 / 30 / 60)";

            case 9: {
                int current = settingsPage.settings.prefs.getInt("buffer", 30000);
                int mode;
                // The buffer cycles 15000 to 30000 to 60000 and back to 15000. Any other stored
                // value, such as 45000, also goes to 15000.
                switch (current) {
                    case 15000:
                        mode = 30000;
                        break;

                    case 30000:
                        mode = 60000;
                        break;

                    default:
                        mode = 15000;
                        break;

                }
                settingsPage.settings.prefs.edit().putInt("buffer", mode).apply();
                settingsPage.clearRows();
                return Unit.INSTANCE;
            }

            case 10: {
                String player = "auto";
                // The null guard and default keep "auto". A stored value other than "exo" or "vlc"
                // also shows the auto label.
                String stored = settingsPage.settings.prefs.getString("vod_player", "auto");
                if (stored != null) {
                    player = stored;

                }
                String label = player.equals("exo") ? "ExoPlayer only" : player.equals("vlc") ? "VLC only" : "Auto: ExoPlayer, VLC if it fails";
                return label.concat("  (OK to change)");
            }

            case 11: {
                final SettingsPage c2 = settingsPage;
                String player = c2.settings.prefs.getString("vod_player", "auto");
                if (player == null) {
                    player = "auto";

                }
                // Traced values: "auto" becomes "exo", "exo" keeps the initial "vlc", and "vlc" or
                // any unknown value becomes "auto". This gives the cycle auto, exo, vlc, auto.
                String next = "vlc";
                if (player.equals("auto")) {
                    next = "exo";

                } else if (!player.equals("exo")) {
                    next = "auto";

                }
                c2.settings.prefs.edit().putString("vod_player", next).apply();
                c2.clearRows();
                return Unit.INSTANCE;
            }

            case 12:
                // coerceIn keeps the index inside the three names, so a stored 5 shows "Fill" and
                // a stored -1 shows "Fit".
                return new String[]{"Fit", "Zoom", "Fill"}[Intrinsics.coerceIn(settingsPage.settings.prefs.getInt("resize", 0), 0, 2)];

            case 13:
                return settingsPage.playlists.all().size() + " saved  - OK to switch / add / delete";

            case 14: {
                int resize = settingsPage.settings.prefs.getInt("resize", 0);
                // Modulo 3 wraps 2 to 0, and a stored 5 becomes 0. A stored -5 becomes -1, because
                // Java keeps the sign, and case 12 then clamps it to "Fit".
                int next = (resize + 1) % 3;
                settingsPage.settings.prefs.edit().putInt("resize", next).apply();
                settingsPage.clearRows();
                return Unit.INSTANCE;
            }

            case 15: {
                // The toast is shown first on the caller's thread. The test itself, ActionRunnable
                // kind 3, runs on the page's executor.
                Toast.makeText(settingsPage.activity, "Testing…", 0).show();
                ActionRunnable runnable = new ActionRunnable(settingsPage, 3);
                settingsPage.executor.execute(runnable);
                return Unit.INSTANCE;
            }

            case 16: {
                ImageLoader imageLoader = ImageLoader.INSTANCE;
                // Clears the image cache and then wipes the resume and continue preference files,
                // with no confirmation step.
                ImageLoader.clearCache();
                Context a3 = settingsPage.activity;
                Intrinsics.checkNotNullParameter(a3, "context");
                a3.getApplicationContext().getSharedPreferences("dorrorio_lite_resume", 0).edit().clear().apply();
                Context a4 = settingsPage.activity;
                Intrinsics.checkNotNullParameter(a4, "context");
                a4.getApplicationContext().getSharedPreferences("dorrorio_lite_continue", 0).edit().clear().apply();
                Toast.makeText(a4, "Cleared", 0).show();
                return Unit.INSTANCE;
            }

            case 17: {
                Context a5 = settingsPage.activity;
                Intrinsics.checkNotNullParameter(a5, "context");
                // Wipes the favourites and hidden preference files at once, with no confirmation.
                a5.getApplicationContext().getSharedPreferences("dorrorio_lite_favs", 0).edit().clear().apply();
                Context a6 = settingsPage.activity;
                Intrinsics.checkNotNullParameter(a6, "context");
                a6.getApplicationContext().getSharedPreferences("dorrorio_lite_hidden", 0).edit().clear().apply();
                Toast.makeText(a6, "Reset", 0).show();
                return Unit.INSTANCE;
            }

            case 18: {
                PrefStore playlists = settingsPage.playlists;
                Iterable entries = playlists.all();
                ArrayList labels = new ArrayList<>(CollectionUtils.sizeOrDefault(entries));
                int index = 0;
                for (Object entry : entries) {
                    // Labels are numbered from 1, so the first entry reads "Playlist 1".
                    int number = index + 1;
                    // index turns negative only if the counter wraps past Integer.MAX_VALUE, and
                    // that case ends in a throw.
                    if (index < 0) {
                        ArrayHelpers.throwIndexOverflow();
                        throw null;
                    }
                    Playlist playlist = (Playlist) entry;
                    // the active playlist is marked with a check mark
                    labels.add((Intrinsics.areEqual(playlist.id, playlists.activeId()) ? "\u2713 " : "") + "Playlist " + number
                            + (playlist.managed ? "  [provider]" : ""));
                    index = number;
                }
                // "Add playlist" goes last, so its position equals the playlist count. With two
                // playlists, items 0 and 1 are playlists and 2 adds one. DialogClickHandler kind 9
                // receives the same entries to map positions back.
                ArrayList items = (ArrayList) CollectionUtils.plus(labels, "➕ Add playlist");
                new AlertDialog.Builder(settingsPage.activity).setTitle("Playlists").setItems((CharSequence[]) items.toArray(new String[0]), new DialogClickHandler(entries, 9, settingsPage)).show();
                return Unit.INSTANCE;
            }

            case 19:
                // The device registry is obtained from the app's lazy holder on first use, and its
                // id is shown after "ID ".
                return LayoutFactory.concat("ID ", ((HeartbeatClient) settingsPage.app.lazyDeviceRegistry.getValue()).getDeviceId());

            case 20:
                Toast.makeText(settingsPage.activity, "Quote this ID to your provider", Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;

            case 21: {
                // The license text defaults to "free". The premium suffix comes from isPremium
                // separately, so the two parts are not cross-checked.
                String licType = settingsPage.app.getPrefStore().prefs.getString("license_type", "free");
                Intrinsics.checkNotNull(licType);
                return licType.concat(settingsPage.app.getPrefStore().isPremium() ? " (premium)" : "");
            }

            case 22: {
                // gatewayStatus stays null until a check stores a result. Row 23 starts that
                // check, and this label shows its outcome when read again.
                String status = settingsPage.app.gatewayStatus;
                if (status == null) {
                    status = "Not checked yet";

                }
                return status;
            }

            case 23:
                settingsPage.app.checkGateway();
                Toast.makeText(settingsPage.activity, "Checking gateway…", 0).show();
                return Unit.INSTANCE;

            case 24: {
                // With no update info, or if the concatenation yields null, the row falls back to
                // the up-to-date text.
                AppVersionInfo update = settingsPage.app.getPrefStore().getUpdateInfo();
                if (update != null) {
                    String label = LayoutFactory.concatenate(new StringBuilder("Update "), update.latestVersion, " available - OK to install");
                    if (label != null) {
                        return label;
                    }
                }
                return "Up to date (checked with the server every few seconds)";
            }

            case 25: {
                ExecutorService executor = AppUpdater.updateExecutor;
                // The update info may be null here, and it is passed on unchanged along with true.
                AppUpdater.showUpdateDialog(settingsPage.activity, settingsPage.app.getPrefStore().getUpdateInfo(), true);
                return Unit.INSTANCE;
            }

            case 26: {
                // Managed playlists cannot be logged out of. Cases 26 and 27 test the same three
                // conditions in the same order, so the label matches the action.
                Playlist active = settingsPage.playlists.active();
                if (active != null) {
                    return active.managed ? "Playlist is assigned by your provider" : "Sign out of this playlist and return to login";

                }
                return "Not logged in";
            }

            case 27: {
                Playlist playlist = settingsPage.playlists.active();
                MainActivity activity = settingsPage.activity;
                if (playlist == null) {
                    Toast.makeText(activity, "Not logged in", 0).show();

                } else if (playlist.managed) {
                    Toast.makeText(activity, "This playlist is assigned by your provider and cannot be logged out", 1).show();

                } else {
                    // Nothing changes until the user confirms. PlaylistActionHandler kind 0 then
                    // receives the page and this playlist.
                    new AlertDialog.Builder(activity).setTitle("Log out").setMessage("Log out of \"" + playlist.name + "\" on this device?\nYou will need to sign in again to use it.").setNegativeButton("Cancel", null).setPositiveButton("Log out", new PlaylistActionHandler(settingsPage, playlist, 0)).show();

                }
                return Unit.INSTANCE;
            }

            default: {
                ParentalControl parental = new ParentalControl(settingsPage.activity);
                // Whether a PIN is set is checked first, so the on/off state only shows once a PIN
                // exists.
                return !parental.isPinSet() ? "Not set - OK to create a PIN" : parental.isParentalOn() ? "ON - PIN protected" : "OFF";
            }

        }
    }
}
