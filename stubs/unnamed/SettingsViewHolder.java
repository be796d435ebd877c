package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorio.lite.R;

/** Media engine piece: a row of the player's settings menu (icon, title, current value). */
public final class SettingsViewHolder extends ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public SettingsViewHolder(ControllerState host, View view) {
        super(view);
        this.titleView = view.findViewById(R.id.exo_main_text);
        this.subtitleView = view.findViewById(R.id.exo_sub_text);
        this.iconView = view.findViewById(R.id.exo_icon);
    }
}
