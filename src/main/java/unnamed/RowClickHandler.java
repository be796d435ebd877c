package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dorrorio.lite.R;

/**
 * Fills Live TV's rows and wires their clicks. Kind 0: a channel (number, logo, name, favourite
 * star, the playing mark); a click previews it, a second click opens it full screen, a long press
 * opens its options. Kind 1: a group, highlighted while selected; a click opens it.
 */
public final class RowClickHandler implements Binder {
    public final LiveTvPage page;
    public final int kind;

    public RowClickHandler(LiveTvPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void bind(Object view, Object item, Integer position) {
        int pos = position;
        if (kind == 0) {
            ChannelRowView row = (ChannelRowView) view;
            ChannelItem channel = (ChannelItem) item;
            boolean playing = pos == page.playingIndex;
            row.num.setText(String.valueOf(pos + 1));
            row.name.setText(channel.name);
            row.now.setText(playing ? "\u25b6 Previewing - OK again for full screen" : "");
            row.fav.setVisibility(page.dimens.isFavorite("live", channel.id) ? View.VISIBLE : View.INVISIBLE);
            ImageLoader.displayImage(channel.icon, row.logo, page.dp(64), false, null);
            if (TextUtils2.isBlank(channel.icon)) {
                row.logo.setImageResource(R.drawable.dorrorio_lite_channel_logo);
            }
            row.updateFocusBackground(playing);
            row.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    row.setBackground(row.createBackground(-435283413, -2147438337, page.dp(1)));
                } else {
                    row.updateFocusBackground(pos == page.playingIndex);
                }
            });
            row.setOnClickListener(v -> page.playChannel(pos));
            row.setOnLongClickListener(new ChannelLongClickListener(page, channel, 2));
            return;
        }
        TextView row = (TextView) view;
        Category group = (Category) item;
        boolean selected = pos == page.selectedIndex;
        row.setText(group.name);
        row.setTextColor(selected ? -1 : -5000269);
        row.setBackground(DorrorioTools.stateDrawable(row.getContext(), selected ? 452984831 : 0, 872415231, 1728053247, 10));
        row.setOnClickListener(v -> page.selectGroup(pos, true));
    }
}
