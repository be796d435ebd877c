/*
 * Builds one row view per call for the player's side-panel list, with full width and a fixed 64 dp
 * height.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.PlayerActivity;
import kotlin.jvm.functions.Function1;

/** Makes a 64dp channel row for the player's side panel. */
public final class ChannelDiffCallback implements Function1<Object, Object> {
    public final PlayerActivity activity;

    public ChannelDiffCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // The argument is the Context that the caller passes in.
        BrRow row = new BrRow((Context) value);
        // RecyclerView's own layout params, with -1 meaning full width.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, DorrorioTools.dpToPixels(activity, 64)));
        return row;
    }
}
