/*
 * Base adapter for a track selection list whose first row is a header, bound by the subclass, and
 * whose later rows each show one track from items. A row's marker shows when the player's
 * overrides have an entry for the track's group and that track is selected. Tapping a row hands
 * the player, group key and item to TrackRowClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorio.lite.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SettingsListAdapter
extends ItemAdapter {
    public final ControllerState controller;
    public List items = new ArrayList();

    public SettingsListAdapter(ControllerState controller) {
        this.controller = controller;
    }

    public abstract void applyFilter(String filter);

    public void bindRow(TrackSelectionViewHolder imageview, int position) {
        PlayerHolder2 exoPlayerHandle = this.controller.player;
        // With no player, the holder is left as it was.
        if (exoPlayerHandle == null) {
            return;
        }
        if (position == 0) {
            this.bindHeader(imageview);
            return;
        }
        // Row positions are shifted by one for the header, so position 2 reads items.get(1).
        TrackItem exoTrackItem = (TrackItem)this.items.get(position - 1);
        TrackGroupKey trackGroupKey = exoTrackItem.group.trackGroup;
        // Selected only when the overrides have an entry for this group key and the item's track is
        // selected.
        boolean selected = ((ExoPlayerHandle) exoPlayerHandle).getOverrides().map.get(trackGroupKey) != null && exoTrackItem.group.trackSelected[exoTrackItem.trackIndex];
        imageview.text.setText(exoTrackItem.trackName);
        // INVISIBLE keeps the marker's space so rows do not shift.
        int visibility = selected ? View.VISIBLE : View.INVISIBLE;
        imageview.checkBox.setVisibility(visibility);
        TrackRowClickListener clickHandler = new TrackRowClickListener(this, exoPlayerHandle, trackGroupKey, exoTrackItem, 2);
        imageview.itemView.setOnClickListener(clickHandler);
    }

    public abstract void bindHeader(TrackSelectionViewHolder holder);

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.controller.getContext())
                .inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false);
        return new TrackSelectionViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no rows, not even the header; 3 items give 4 rows.
        return this.items.isEmpty() ? 0 : this.items.size() + 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        this.bindRow((TrackSelectionViewHolder)viewHolder, position);
    }
}
