package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.dorrorio.lite.ui.MainActivity;

/**
 * Acts on a saved playlist from the settings dialogs. Kind 0: "Log out" was confirmed, so the
 * playlist is removed from this device. Kind 1: item 0 makes it the active playlist, item 1
 * deletes it.
 */
public final class PlaylistActionHandler implements DialogInterface.OnClickListener {
    public final SettingsPage page;
    public final Playlist playlist;
    public final int kind;

    public PlaylistActionHandler(SettingsPage page, Playlist playlist, int kind) {
        this.page = page;
        this.playlist = playlist;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = page.activity;
        PrefStore store = page.playlists;
        if (kind == 1 && which == 0) {
            store.saveList(playlist.id, store.all());
        } else {
            store.remove(playlist.id);
            if ("m3u".equals(playlist.type)) {
                M3uPlaylists.remove(playlist.id);
            }
            if (kind == 1) {
                Toast.makeText(activity, "Playlist deleted", Toast.LENGTH_SHORT).show();
                page.clearRows();
                return;
            }
        }
        // The main screen starts over on the active playlist; with none left it opens the login.
        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
