/*
 * One class serves two lists: invoke builds a row view from a Context, and bind fills a row. The
 * LiveTvPage constructor leaves activity null and the PlayerActivity constructor leaves page null.
 * So invoke needs an instance made with a LiveTvPage, and bind one made with a PlayerActivity,
 * because each dereferences the field the other constructor leaves null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.dorrorio.lite.R;
import com.dorrorio.lite.ui.PlayerActivity;
import kotlin.jvm.functions.Function1;

/**
 * Makes the rows of Live TV's lists from a Context: kind 0 a channel row, kind 1 a group row. For the full-screen
 * player it fills its side panel's rows instead: kind 0 a group row, kind 1 a channel row.
 */
public final class RowBinder implements Function1<Object, Object>, Binder {
    public final LiveTvPage page;
    public final PlayerActivity activity;
    public final int kind;

    public RowBinder(LiveTvPage page, int kind) {
        this.page = page;
        this.activity = null;
        this.kind = kind;
    }

    public RowBinder(PlayerActivity activity, int kind) {
        this.page = null;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void bind(Object view, Object item, Integer position) {
        // Here kind 0 fills a group label, unlike invoke, where kind 0 builds a channel row.
        if (kind == 0) {
            ((TextView) view).setText(((Category) item).name);
            activity.styleGroupItem((View) view, position);
            return;
        }
        ChannelItem channel = (ChannelItem) item;
        BrRow row = (BrRow) view;
        // The view must be a BrRow, or the cast throws.
        row.nameView.setText(channel.name);
        // Numbered like the info bar: row 0 is "001".
        row.captionView.setText(String.format("%03d", position + 1));
        ImageLoader.displayImageDefault(channel.icon, row.logoView, DorrorioTools.dpToPixels(activity, 40), null, 24);
        // After the load request, a blank icon URL falls back to the bundled channel logo.
        if (TextUtils2.isBlank(channel.icon)) {
            row.logoView.setImageResource(R.drawable.dorrorio_lite_channel_logo);
        }
        activity.styleChannelItem(row, position);
    }

    @Override
    public Object invoke(Object value) {
        Context context = (Context) value;
        if (kind == 0) {
            return new ChannelRowView(page, context);
        }
        // Group rows are single-line labels cut with an ellipsis, padded 14 dp sideways and 10 dp
        // vertically, and made focusable and clickable so remote navigation and clicks reach them.
        TextView row = DorrorioTools.createLabel(context, "", 16.0f, false);
        row.setSingleLine();
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setPadding(page.dp(14), page.dp(10), page.dp(14), page.dp(10));
        row.setFocusable(true);
        row.setClickable(true);
        // Width -1 matches the parent and height -2 wraps the content; the 2 dp margins above and
        // below keep the rows apart.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        params.topMargin = page.dp(2);
        params.bottomMargin = page.dp(2);
        row.setLayoutParams(params);
        return row;
    }
}
