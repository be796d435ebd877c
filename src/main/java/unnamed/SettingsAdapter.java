/*
 * Settings rows are built from parallel title, subtitle and icon arrays indexed by position, and
 * the row count comes from titles rather than the inherited items list. host supplies the Context
 * for inflating each row and the player used to decide whether a row is enabled. Binding shrinks
 * disabled rows and hides a subtitle or icon whose entry is null. subtitles starts out all null,
 * so every subtitle view stays hidden until entries are filled in.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorio.lite.R;

public final class SettingsAdapter extends ItemAdapter {
    public final ControllerState host;
    public final String[] titles;
    public final String[] subtitles;
    public final Drawable[] icons;

    public SettingsAdapter(ControllerState host, String[] titles, Drawable[] icons) {
        this.host = host;
        this.titles = titles;
        // Same length as titles; icons must be at least that long or binding throws.
        subtitles = new String[titles.length];
        this.icons = icons;
    }

    @Override
    public final int getItemCount() {
        // submitItems has no effect on the row count here.
        return titles.length;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        SettingsViewHolder h = (SettingsViewHolder) holder;
        boolean enabled = isItemEnabled(position);
        // Disabled rows are sized 0x0 instead of removed, so positions still match the titles and
        // icons arrays.
        h.itemView.setLayoutParams(enabled ? new SizeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new SizeLayoutParams(0, 0));

        String title = titles[position];
        h.titleView.setText(title);

        String subtitle = subtitles[position];
        TextView tv = h.subtitleView;
        if (subtitle == null) tv.setVisibility(View.GONE);
        else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(subtitle);
        }

        Drawable icon = icons[position];
        ImageView iv = h.iconView;
        if (icon == null) iv.setVisibility(View.GONE);
        else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ControllerState cs = host;
        View layout = LayoutInflater.from(cs.getContext())
                .inflate(R.layout.exo_styled_settings_list_item, parent, false);
        return new SettingsViewHolder(cs, layout);
    }

    public final boolean isItemEnabled(int item) {
        ControllerState cs = host;
        PlayerHolder2 player = cs.player;
        // With no player every row is disabled, including rows past 1.
        if (player == null) return false;

        int command;
        switch (item) {
            case 0:
                command = 13;
                return ((PlayerCapabilities) player).isCommandAvailable(command);
            case 1:
                // Row 1 needs command 30 and command 29; the second check re-reads cs.player.
                if (!((PlayerCapabilities) player).isCommandAvailable(30))
                    return false;
                command = 29;
                return ((PlayerCapabilities) cs.player).isCommandAvailable(command);
            default:
                // Rows past 1 are always enabled while a player exists.
                return true;
        }
    }
}
