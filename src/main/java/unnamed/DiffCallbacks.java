/*
 * CATEGORY is a single stateless instance; each call takes a Context and returns a new one-line,
 * vertically centred row with 16dp side padding and an ellipsis at the end.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;

/** Row makers of the player's side panel; CATEGORY makes a 48dp group row. */
public final class DiffCallbacks implements Function1<Object, Object> {
    public static final DiffCallbacks CATEGORY = new DiffCallbacks();

    private DiffCallbacks() {
    }

    @Override
    public Object invoke(Object value) {
        Context context = (Context) value;
        // The row starts with empty text.
        TextView row = DorrorioTools.createLabel(context, "", 16.0f, false);
        row.setMaxLines(1);
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DorrorioTools.dpToPixels(context, 16);
        row.setPadding(pad, 0, pad, 0);
        // Width -1 fills the list's width, and the height is a fixed 48dp.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, DorrorioTools.dpToPixels(context, 48)));
        return row;
    }
}
