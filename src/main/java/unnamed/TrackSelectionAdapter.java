/*
 * Adapter for a track-selection list in the player settings, with behaviour chosen by mode. Mode 1
 * binds rows here and marks each track the player has selected. Mode 0 keeps the filter and has an
 * automatic header that is checked when no override covers the listed groups. Other modes have a
 * none header that is checked when no listed track is selected. setTracks swaps the items and
 * updates the controller icon to show whether any track is selected.
 */
package unnamed;

import android.view.View;

import com.dorrorio.lite.R;

import java.util.List;

public final class TrackSelectionAdapter extends SettingsListAdapter {

    public final int mode;

    public final ControllerState playerUi;

    public TrackSelectionAdapter(ControllerState playerUi, int mode) {
        super(playerUi);

        this.mode = mode;
        this.playerUi = playerUi;
    }

    private final void reportUnsupported(String feature) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.mode) {
            case 1:
                // Mode 1 binds every position through bindRow; other modes defer wholly to the
                // superclass.
                bindRow((TrackSelectionViewHolder) holder, position);
                return;
            default:
                super.onBindViewHolder(holder, position);
                return;
        }
    }

    @Override
    public void bindRow(TrackSelectionViewHolder holder, int position) {
        int mode_ = this.mode;
        super.bindRow(holder, position);

        switch (mode_) {
            case 1:
                // Position 0 keeps only the superclass binding; item rows are shifted by one, so
                // position 3 reads item index 2.
                if (position <= 0) {
                    return;
                }

                TrackItem item = (TrackItem) items.get(position - 1);
                int flags;
                // The checkbox shows only for a selected track and otherwise keeps its space.
                if (item.group.trackSelected[item.trackIndex]) {
                    flags = View.VISIBLE;
                } else {
                    flags = View.INVISIBLE;
                }

                holder.checkBox.setVisibility(flags);
                return;
            default:
                return;
        }
    }

    @Override
    public final void bindHeader(TrackSelectionViewHolder holder) {
        int mode = this.mode;
        // Starts VISIBLE and flips to INVISIBLE once the check below finds a match.
        int isExplicitlySelected = View.VISIBLE;
        switch (mode) {
            case 0: {
                holder.text.setText(R.string.exo_track_selection_auto);

                PlayerHolder2 player = playerUi.player;
                SelectionOverrides overrides = ((ExoPlayerHandle) player).getOverrides();

                // Mode 0: a player override for any listed track group hides the header's
                // checkbox.
                if(this.hasOverride(overrides)){
                isExplicitlySelected = View.INVISIBLE;
                }

                holder.checkBox.setVisibility(isExplicitlySelected);

                ClickListener listener = new ClickListener(3,this);
                holder.itemView.setOnClickListener(listener);

                return;
            }
            default:
            holder.text.setText(R.string.exo_track_selection_none);
     
            // Other modes: the first selected listed track hides the checkbox and ends the loop.
            for(int i = 0; i < items.size(); i++)
            {
                TrackItem item = (TrackItem) items.get(i);
                if(item.group.trackSelected[item.trackIndex]){  
                isExplicitlySelected = View.INVISIBLE;
                break;
                }
            }

            holder.checkBox.setVisibility(isExplicitlySelected);
            
            ClickListener listener = new ClickListener(5,this);
            holder.itemView.setOnClickListener(listener);

            return;
        }
    }

    @Override
    public final void applyFilter(String filter) {
        switch(this.mode){
           case 0:
           // Only mode 0 keeps the filter string, storing it as the subtitle of settings row 1.
           this.playerUi.settingsAdapter.subtitles[1] = filter;
           return;
           default:
           return;
        }
    }    

    /**
     * Scans items in order and returns true at the first track group key present in overrides.map;
     * an empty list gives false.
     */
    public boolean hasOverride(SelectionOverrides overrides) {
        for (int i = 0; i < items.size(); i++) {
            TrackGroupKey key = ((TrackItem) items.get(i)).group.trackGroup;
            if (overrides.map.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

    public void setTracks(List tracks) {
        // Stays false for an empty list or when no track is selected, which picks the inactive
        // icon and description.
        boolean itemSelected = false;

        // The size is read from the ImmutableObjectArray field, so tracks of any other List type fail
        // this cast.
        for (int i = 0; i < ((ImmutableObjectArray) tracks).length; i++) {
            TrackItem item = (TrackItem) tracks.get(i);
            if (item.group.trackSelected[item.trackIndex]) {
                itemSelected = true;
                break;
            }
        }

        ControllerState ui = playerUi;
       
        // Without an iconView, only the items are replaced.
        if (ui.iconView != null) {
                ui.iconView.setImageDrawable(itemSelected ? ui.activeIcon : ui.inactiveIcon);
    
                String description = itemSelected ? ui.activeDescription : ui.inactiveDescription;
                ui.iconView.setContentDescription(description);
         }

        // The given list is stored as the items by reference.
        this.items = tracks;
  }
}
