package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Executor;

/**
 * Grab-bag: the Kotlin runtime's checks and ranges, and the entry point of the bundled profile
 * installer (and, as other callers need them, the app's own helpers).
 */
public final class AppUtils {
    // The profile installer's diagnostics callback that reports nothing.
    public static final ResultCallback defaultCallback = new ResultCallback() {
    };

    private AppUtils() {
    }

    /** Tells that a feature needs Premium and offers the checkout page, the provider's contact or later. */
    public static void showPremiumPrompt(Context context, String feature) {
        new AlertDialog.Builder(context)
                .setTitle("Premium feature")
                .setMessage(feature + " is available with Premium. Get Premium online or contact your provider.")
                .setPositiveButton("Get Premium", (dialog, which) -> new ClipOpener(context, 2).invoke())
                .setNeutralButton("Contact provider", (dialog, which) -> new ClipOpener(context, 1).invoke())
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * The connection test of Settings, as the text to show: for an Xtream-style server its account
     * reply (<server>/player_api.php?username=U&password=P), for an M3U source the stored playlist.
     * Runs the request on the calling thread.
     */
    public static String loadText(Credentials c) {
        if (M3uPlaylists.isM3u(c)) {
            int entries = M3uPlaylists.load(c).items.size();
            return entries > 0 ? "M3U playlist on this device: " + entries + " entries" : "The M3U playlist on this device has no entries";
        }
        HttpCall call = DorrorioTools.apiCall(c, null, null);
        String body;
        try {
            HttpResponse response = call.execute();
            try {
                if (!response.isSuccessful() || response.body == null) {
                    return "Server answered HTTP " + response.code;
                }
                body = response.body.string();
            } finally {
                if (response.body != null) {
                    response.body.close();
                }
            }
        } catch (java.io.IOException e) {
            return "Server not reachable: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
        }
        JSONObject user;
        try {
            user = new JSONObject(body).optJSONObject("user_info");
        } catch (JSONException e) {
            return "Server reachable, but its answer is not an account reply";
        }
        if (user == null || user.optInt("auth", 0) != 1) {
            return "Server reachable, but it refused the username or password";
        }
        String status = user.optString("status", "");
        return "Server reachable and account valid" + (status.isEmpty() ? "" : "\nAccount status: " + status);
    }

    /**
     * The stream of a live channel: for an M3U source the URL of its entry, for an Xtream-style
     * server <server>/live/<user>/<pass>/<id>.ts ("" when an M3U entry is not found).
     */
    public static String liveStreamUrl(Credentials c, String channelId) {
        return Catalog.streamUrl(c, "/live/", channelId, "ts");
    }

    /** The programme reminders, in stored order: a JSON array under "items" in "dorrorio_lite_reminders". */
    public static List<Reminder> loadReminders(Context context) {
        ArrayList<Reminder> reminders = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(context.getApplicationContext().getSharedPreferences("dorrorio_lite_reminders", Context.MODE_PRIVATE).getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    reminders.add(new Reminder(o.optLong("startMs"), o.optString("id"), o.optString("playlistId"), o.optString("channelId"),
                            o.optString("channelName"), o.optString("title")));
                }
            }
        } catch (JSONException damaged) {
            // A damaged list reads as no reminders.
        }
        return reminders;
    }

    /** Held while the reminders are read, changed and written back. */
    public static final Object reminderLock = new Object();

    /** Replaces the stored reminders with the list. */
    public static void saveReminders(Context context, List<Reminder> reminders) {
        JSONArray array = new JSONArray();
        try {
            for (Reminder r : reminders) {
                array.put(new JSONObject().put("startMs", r.startMs).put("id", r.id).put("playlistId", r.playlistId)
                        .put("channelId", r.channelId).put("channelName", r.channelName).put("title", r.title));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        context.getApplicationContext().getSharedPreferences("dorrorio_lite_reminders", Context.MODE_PRIVATE).edit()
                .putString("items", array.toString()).apply();
    }

    /** The stored reminder with this key, or null. */
    public static Reminder findReminder(Context context, String id) {
        for (Reminder r : loadReminders(context)) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Drops the stored reminder with this key (its alarm is cancelled apart). */
    public static void cancelReminder(Context context, String id) {
        synchronized (reminderLock) {
            ArrayList<Reminder> kept = new ArrayList<>();
            for (Reminder r : loadReminders(context)) {
                if (!r.id.equals(id)) {
                    kept.add(r);
                }
            }
            saveReminders(context, kept);
        }
    }

    /** Asks for the parental PIN under the given title; onUnlocked runs once the right PIN is entered. */
    public static void promptPin(Activity activity, String title, Supplier onUnlocked) {
        EditText field = new EditText(activity);
        field.setHint("PIN");
        // 18 is a numeric password.
        field.setInputType(18);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        field.setSingleLine();
        field.setPadding(48, 32, 48, 32);
        new AlertDialog.Builder(activity).setTitle(title).setView(field)
                .setPositiveButton("OK", new PinDialogClickListener(new ParentalControl(activity), field, onUnlocked, activity))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static int coerceIn(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long coerceAtMost(long value, long max) {
        return Math.min(value, max);
    }

    /** The value, or min when it is smaller (coerceAtLeast). */
    public static long computeWindow(long value, long min) {
        return Math.max(value, min);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /**
     * Stand-in for the profile installer, which writes the app's ahead-of-time compilation profile
     * for the Android runtime: this runtime has none, so there is nothing to write.
     */
    public static void runWithCallback(Context context, Executor executor, ResultCallback callback, boolean force) {
    }

    // UI toolkit piece: the D65 white point in CIE XYZ (0-100 scale).
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    // UI toolkit piece: CIE XYZ to the CAM16 color appearance model's RGB.
    public static final float[][] adaptationMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /** UI toolkit piece: the relative luminance Y (0-100) of the mid grey L* 50, the viewing conditions' background. */
    public static float referenceY() {
        float fy = (50.0f + 16.0f) / 116.0f;
        return fy * fy * fy * 100.0f;
    }
}
