/*
 * A settings sub-menu adapter with one row per label, where only the row at selectedIndex is shown
 * selected with its check visible. Each row's click goes to a ClickDispatcher holding the
 * position, mode 2 and this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorio.lite.R;

public final class SettingsOptionAdapter extends ItemAdapter {
    public final ControllerState owner;

    public final String[] labels;

    public final float[] values;

    /**
     * Defaults to 0, so the first row is checked until it is changed; rows must be rebound to show
     * a change.
     */
    public int selectedIndex;

    public SettingsOptionAdapter(ControllerState owner, String[] labels, float[] values) {
        this.owner = owner;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public final int getItemCount() {
        return this.labels.length;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return new TrackSelectionViewHolder(LayoutInflater.from(owner.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, vg, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder vh, int i) {
        TrackSelectionViewHolder viewHolder = (TrackSelectionViewHolder) vh;

        // Positions come from getItemCount, which is labels.length, so this guard normally always
        // passes.
        if (i < labels.length) {
            viewHolder.text.setText(labels[i]);
        }

        View checkBox = viewHolder.checkBox;
        View root = viewHolder.itemView;
        if (i == selectedIndex) {
            root.setSelected(true);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            root.setSelected(false);
            // INVISIBLE rather than GONE keeps the check's space, so row text stays aligned.
            checkBox.setVisibility(View.INVISIBLE);
        }
        root.setOnClickListener(new ClickDispatcher(i, 2, this));
    }
}
