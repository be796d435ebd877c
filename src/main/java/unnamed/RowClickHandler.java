package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.dorrorio.lite.R;

/**
 * Fills Live TV's rows and wires their clicks. Kind 0: a channel (number, logo, name, programme
 * on now and the guide bar, favourite star; the previewed one also fills the ON NOW panel); a click
 * previews it, a second click opens it full screen, a long press opens its options. Kind 1: a group, highlighted while selected; a click opens it.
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
            List programmes = guideOf(channel);
            long now = System.currentTimeMillis() / 1000;
            ProgramEntry current = null;
            ProgramEntry next = null;
            for (Object entry : programmes) {
                ProgramEntry programme = (ProgramEntry) entry;
                if (current == null && programme.start <= now && now < programme.end) {
                    current = programme;
                } else if (next == null && programme.start > now) {
                    next = programme;
                }
            }
            row.now.setText(current != null ? current.title : "");
            // The bar shows the half hour before now and the next two and a half hours.
            row.bar.setWindowStart(now - 1800);
            row.bar.setItems(programmes);
            row.bar.invalidate();
            if (playing) {
                showOnNow(channel, current, next, now);
            }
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

    /**
     * The channel's cached guide (refreshed after 30 minutes); a missing or stale one is loaded on
     * the page's guide threads (MultiTaskRunnable 23), which rebind the row when it arrives.
     */
    private List guideOf(ChannelItem channel) {
        Pair2 cached = (Pair2) page.thumbCache.get(channel.id);
        boolean stale = cached == null || System.currentTimeMillis() - (Long) cached.first > 1_800_000L;
        if (stale && page.loadedGroups.add(channel.id)) {
            page.fixedThreadPool.execute(new MultiTaskRunnable(page, 23, channel));
        }
        return cached != null ? (List) cached.second : Collections.emptyList();
    }

    /** Fills the ON NOW panel beside the preview with the previewed channel's programme. */
    private void showOnNow(ChannelItem channel, ProgramEntry current, ProgramEntry next, long now) {
        page.titleText.setText(current != null ? current.title : channel.name);
        String times = current != null ? "  \u00b7  " + page.timeFormat.format(new Date(current.start * 1000))
                + " \u2013 " + page.timeFormat.format(new Date(current.end * 1000)) : "";
        page.subtitleText.setText(channel.name + times + (next != null ? "  \u00b7  Next: " + next.title : ""));
        page.descriptionText.setText(current != null ? current.plot : "");
        page.progressBar.setProgress(current != null ? (int) ((now - current.start) * 100 / Math.max(1, current.end - current.start)) : 0);
    }
}
