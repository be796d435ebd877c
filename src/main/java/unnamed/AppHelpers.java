package unnamed;

import android.content.SharedPreferences;

import com.dorrorio.lite.ui.MainActivity;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The app's helpers that other classes name here: the restore of a backup. */
public final class AppHelpers {
    private AppHelpers() {
    }

    /**
     * Writes a backup's preferences back (DorrorioTools.buildBackup made it): each file it holds
     * replaces the one on this device. Only the files that a backup takes are written. Returns the
     * message to show.
     */
    public static String restoreBackup(MainActivity activity, JSONObject backup) throws JSONException {
        JSONObject files = backup.getJSONObject("prefs");
        int restored = 0;
        for (String name : DorrorioTools.BACKUP_PREFS) {
            JSONObject values = files.optJSONObject(name);
            if (values == null) {
                continue;
            }
            SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences(name, 0).edit().clear();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject entry = values.getJSONObject(key);
                switch (entry.getString("t")) {
                    case "b":
                        editor.putBoolean(key, entry.getBoolean("v"));
                        break;
                    case "i":
                        editor.putInt(key, entry.getInt("v"));
                        break;
                    case "l":
                        editor.putLong(key, entry.getLong("v"));
                        break;
                    case "f":
                        editor.putFloat(key, (float) entry.getDouble("v"));
                        break;
                    case "set":
                        JSONArray items = entry.getJSONArray("v");
                        HashSet<String> set = new HashSet<>();
                        for (int i = 0; i < items.length(); i++) {
                            set.add(items.getString(i));
                        }
                        editor.putStringSet(key, set);
                        break;
                    default:
                        editor.putString(key, entry.getString("v"));
                }
            }
            // Written at once: the app restarts right after.
            editor.commit();
            restored++;
        }
        return restored > 0 ? "Backup restored" : "The backup holds nothing to restore";
    }
}
