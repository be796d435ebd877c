package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.PlayerActivity;

/** Makes a 64dp channel row for the player's side panel. */
public final class ChannelDiffCallback implements Hh {
    public final PlayerActivity activity;

    public ChannelDiffCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object b(Object value) {
        BrRow row = new BrRow((Context) value);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, DorrorioTools.dpToPixels(activity, 64)));
        return row;
    }
}
