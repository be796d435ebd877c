/*
 * Checks a backup's text before anything is restored. It must parse as a JSON object whose
 * "format" equals DorrorioTools.BACKUP_FORMAT and which holds a "prefs" object. Its "device" must
 * then equal this device's id from the app's heartbeat client. Each failed check ends in a toast
 * or an information dialog with nothing changed; the restore runs only from the confirmation's
 * Restore button.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorrorio.lite.LiteApp;
import com.dorrorio.lite.ui.MainActivity;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks before a backup (its plain text) replaces this device's data; DialogClickHandler mode 1 restores it. */
public final class RestoreDialogs {
    private RestoreDialogs() {
    }

    public static void showRestoreDialog(MainActivity activity, String json) {
        JSONObject backup;
        try {
            backup = new JSONObject(json);
        } catch (JSONException e) {
            // Unparsable text ends in the same toast as a wrong format.
            backup = null;
        }
        if (backup == null || !DorrorioTools.BACKUP_FORMAT.equals(backup.optString("format")) || backup.optJSONObject("prefs") == null) {
            Toast.makeText(activity, "Not a DorroRio LITE backup file", Toast.LENGTH_LONG).show();
            return;
        }
        String deviceId = ((HeartbeatClient) ((LiteApp) activity.getApplication()).lazyDeviceRegistry.getValue()).getDeviceId();
        if (!deviceId.equals(backup.optString("device"))) {
            new AlertDialog.Builder(activity).setTitle("Restore backup")
                    .setMessage("This backup was made on another device. It can only be restored on the device that made it.")
                    .setPositiveButton("OK", null).show();
            return;
        }
        // A missing "created" reads as 0, so the dialog then shows the epoch in the local
        // date-time format.
        String made = DateFormat.getDateTimeInstance().format(new Date(backup.optLong("created")));
        new AlertDialog.Builder(activity).setTitle("Restore backup")
                .setMessage("Backup of " + made + ".\n\nIt replaces the favorites, hidden channels, settings and parental PIN on this device. The app then restarts.")
                .setPositiveButton("Restore", new DialogClickHandler(backup, activity, 1))
                .setNegativeButton("Cancel", null).show();
    }
}
