package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

/**
 * UI toolkit piece: the toolkit's alert dialog. The platform's alert dialog draws it from what its
 * controller (DialogRef) holds when it is first shown.
 */
public final class AlertDialogImpl extends AlertDialog {
    public final DialogRef controller;

    public AlertDialogImpl(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        this.controller = new DialogRef(this);
    }

    /** A full resource id is a theme already; otherwise the context theme's alert dialog theme is used. */
    public static int resolveDialogTheme(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogRef controller = this.controller;
        if (controller.customTitleView != null) {
            setCustomTitle(controller.customTitleView);
        } else {
            setTitle(controller.title);
            if (controller.icon != null) {
                setIcon(controller.icon);
            } else if (controller.iconId != 0) {
                setIcon(controller.iconId);
            }
        }
        if (controller.listView != null) {
            controller.listView.setAdapter(controller.adapter);
            if (controller.checkedItem > -1) {
                controller.listView.setItemChecked(controller.checkedItem, true);
                controller.listView.setSelection(controller.checkedItem);
            }
            setView(controller.listView);
        } else if (controller.view != null) {
            setView(controller.view);
        } else if (controller.viewLayoutResId != 0) {
            setView(getLayoutInflater().inflate(controller.viewLayoutResId, null));
        }
        super.onCreate(savedInstanceState);
    }
}
