/*
 * Reads the file picked in the system picker fully into memory, capped at 5,000,000 bytes, decodes
 * it as UTF-8 and passes the text to DorrorioTools.importBackup. A cancelled pick or an empty
 * result does nothing. Any read failure or runtime error ends in a long toast instead of a crash.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dorrorio.lite.ui.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The file chosen in the system's open picker. Kind 1: a backup to restore, of at most 5,000,000
 * bytes like one from the backup folder.
 */
public final class PickerResultHandler implements ResultCallback {
    public final int kind;
    public final MainActivity activity;

    public PickerResultHandler(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        Uri uri = data != null ? data.getData() : null;
        // Nothing is read unless the picker returned OK with a URI; data itself may be null here.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                // openInputStream can return null; turning that into a missing-file error sends it
                // to the "Could not read file" toast.
                if (in == null) {
                    throw new java.io.FileNotFoundException();
                }
                byte[] buffer = new byte[8192];
                // With full 8192-byte reads, the 611th read brings the total to 5,005,312 bytes,
                // which passes the limit and stops the loop.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                    // Stops reading as soon as the file is over the limit.
                    if (bytes.size() > 1000000 * 5) {
                        throw new IllegalArgumentException("File too large");
                    }
                }
            }
            DorrorioTools.importBackup(activity, new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            Toast.makeText(activity, "Could not read file", Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            // A runtime error's own message, such as "File too large", is shown; one with no
            // message falls back to the generic text.
            String message = e.getMessage();
            Toast.makeText(activity, message == null ? "Could not read file" : message, Toast.LENGTH_LONG).show();
        }
    }
}
