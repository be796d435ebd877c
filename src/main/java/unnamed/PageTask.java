package unnamed;

import android.app.AlertDialog;

/**
 * Work handed back to the settings page on the main thread. Kind 4 shows the connection test's
 * result.
 */
public final class PageTask implements Runnable {
    public final SettingsPage owner;
    public final int kind;
    public final String text;

    public PageTask(SettingsPage owner, int kind, String text) {
        this.owner = owner;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        // The test may end after the user left the screen.
        if (owner.activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(owner.activity).setTitle("Connection test").setMessage(text).setPositiveButton("OK", null).show();
    }
}
