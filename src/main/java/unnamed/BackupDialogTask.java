/*
 * Shows one of two backup dialogs for MainActivity, chosen by mode. Mode 0 asks for an optional
 * passphrase before creating a backup, and any other value lists saved backups to restore. invoke
 * returns Unit.INSTANCE right after showing the dialog, and the button and item clicks are handled
 * by DialogClickHandler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.dorrorio.lite.ui.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import kotlin.Unit;

public final class BackupDialogTask
    extends AbstractFunction2 implements Supplier {
  public final int mode;
  public final MainActivity activity;

  public BackupDialogTask(MainActivity activity, int mode) {
    super(0);
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      default:
        {
          Context c = activity;
          // getExternalFilesDir returns null when shared storage is unavailable, so backups then
          // live under the internal files directory.
          File dir =
              c.getExternalFilesDir("backups");
          if (dir == null) {
            dir = new File(c.getFilesDir(), "backups");
          }
          // mkdirs ensures the folder exists; listFiles can still return null on an I/O error,
          // which falls back to an empty list.
          dir.mkdirs();
          File[] files =
              dir.listFiles(new BackupFilter());
          Iterable backups;
          if (files != null) {
            backups = ByteArrayFormatter.sortedWith(
                files,
                new Comparators(7));
          } else {
            backups = Collections.emptyList();
          }
          ArrayList<String> names = new ArrayList<>();
          for (File file : (Iterable<File>) backups) {
            names.add(file.getName());
          }
          // Added last, so with three backups it sits at index 3, one past the backups; the
          // handler receives the same backups to map indexes back to files.
          names.add("Browse files…");
          String[] items = names.toArray(new String[0]);
          new AlertDialog.Builder(c)
              .setTitle("Restore backup")
              .setItems(
                  items,
                  new DialogClickHandler(backups, c, 3))
              .setNegativeButton("Cancel", null)
              .show();
          return Unit.INSTANCE;
        }
      case 0:
        {
          MainActivity activity = this.activity;
          // Its text is read later by the handler that is given this box, once Next is pressed.
          EditText box = new EditText(activity);
          box.setHint(
              "Passphrase (leave empty = NOT encrypted)");
          box.setInputType(129);
          box.setSingleLine();
          box.setPadding(48, 32, 48, 32);
          new AlertDialog.Builder(activity)
              .setTitle("Create backup")
              .setMessage(
                  "Backs up favorites, hidden channels, settings and parental PIN (no "
                      + "playlist info). It can only be restored on this device. A "
                      + "passphrase is optional.")
              .setView(box)
              .setPositiveButton(
                  "Next",
                  new DialogClickHandler(activity, 2, box))
              .setNegativeButton("Cancel", null)
              .show();
          return Unit.INSTANCE;
        }
    }
  }
}
