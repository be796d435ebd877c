package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** UI toolkit piece: the controller of an alert dialog (AlertDialogImpl), holding what the dialog shows. */
public final class DialogRef {
    public final AlertDialogImpl dialog;
    public CharSequence title;
    public View customTitleView;
    public Drawable icon;
    public int iconId;
    /** The title and icon views once built; the platform dialog builds its own, so these stay unset. */
    public TextView titleView;
    public ImageView iconView;
    public View view;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;
    public ListView listView;
    public ListAdapter adapter;
    public int checkedItem = -1;
    /** Layout of a list (a ListView root); the app bundles none. */
    public int listLayout;
    public int listItemLayout = android.R.layout.select_dialog_item;
    public int singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice;

    public DialogRef(AlertDialogImpl dialog) {
        this.dialog = dialog;
    }

    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        this.dialog.setButton(which, text, listener);
    }

    /** Shows the top and bottom scroll indicators only while the list can scroll that way. */
    public static void syncScroll(View list, View top, View bottom) {
        if (top != null) {
            top.setVisibility(list.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(list.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
