package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

/** Makes the rows of Live TV's lists from a Context: kind 0 a channel row, kind 1 a group row. */
public final class RowBinder implements Hh {
    public final LiveTvPage page;
    public final int kind;

    public RowBinder(LiveTvPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        Context context = (Context) value;
        if (kind == 0) {
            return new ChannelRowView(page, context);
        }
        TextView row = DorrorioTools.createLabel(context, "", 16.0f, false);
        row.setSingleLine();
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setPadding(page.dp(14), page.dp(10), page.dp(14), page.dp(10));
        row.setFocusable(true);
        row.setClickable(true);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        params.topMargin = page.dp(2);
        params.bottomMargin = page.dp(2);
        row.setLayoutParams(params);
        return row;
    }
}
