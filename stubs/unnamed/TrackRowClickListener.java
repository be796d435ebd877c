package unnamed;

import android.view.View;

import java.util.Collections;

/** Media engine piece: click on a track row of a track menu (kind 2): selects that track and closes the menu. */
public final class TrackRowClickListener implements View.OnClickListener {
    public final SettingsListAdapter adapter;
    public final PlayerHolder2 player;
    public final TrackGroupKey group;
    public final TrackItem item;
    public final int kind;

    public TrackRowClickListener(SettingsListAdapter adapter, PlayerHolder2 player, TrackGroupKey group, TrackItem item, int kind) {
        this.adapter = adapter;
        this.player = player;
        this.group = group;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            throw new IllegalStateException("Unknown click kind " + kind);
        }
        // The override keeps only this track of its group.
        ((ExoPlayerHandle) player).getOverrides().map.put(group, Collections.singletonList(item.trackIndex));
        adapter.applyFilter(item.trackName);
        if (adapter.controller.dialog != null) {
            adapter.controller.dialog.dismiss();
        }
    }
}
