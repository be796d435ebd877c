/*
 * Receives the save picker's result for a backup already serialized as JSON text. Only RESULT_OK
 * with a URI leads to writing. The text is then written as UTF-8 to a stream from the content
 * resolver, which try-with-resources closes. A failure shows a toast with the exception's class
 * name. Success shows a dialog that also counts the file-imported M3U playlists left out, when
 * there are any.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dorrorio.lite.ui.MainActivity;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Writes a built backup to the place chosen in the system's save picker. */
public final class SaveBackupCallback implements ResultCallback {
    public final MainActivity activity;
    public final String json;
    // M3U playlists imported from a file, which the backup does not carry.
    public final int skipped;

    public SaveBackupCallback(MainActivity activity, String json, int skipped) {
        this.activity = activity;
        this.json = json;
        this.skipped = skipped;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        Uri uri = data != null ? data.getData() : null;
        // Cancelled in the picker: nothing is written.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return;
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                // A null stream becomes an exception, so it reaches the same toast as a write
                // error.
                throw new java.io.FileNotFoundException(uri.toString());
            }
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Toast.makeText(activity, "Backup failed: " + e.getClass().getSimpleName(), Toast.LENGTH_LONG).show();
            return;
        }
        // For skipped 2 the message adds a line starting "2 file-imported M3U playlist(s)"; for 0
        // it says only where the backup went.
        new AlertDialog.Builder(activity).setTitle("Backup saved").setMessage("Saved to the chosen location."
                + (skipped > 0 ? "\n" + skipped + " file-imported M3U playlist(s) were NOT included (restore from the original file)." : ""))
                .setPositiveButton("OK", null).show();
    }
}
