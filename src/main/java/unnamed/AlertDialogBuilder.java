/*
 * Collects dialog settings into an AlertParams object through chained setters, and create copies
 * them onto a new AlertDialogImpl's controller. A custom title view, when present, replaces both
 * the title text and the icon. Buttons, a list and a custom content view are applied only when
 * they are set. The params' context is a ContextThemeWrapper built with the resolved dialog theme.
 * Each create call reads the current params without changing them and returns a new dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

public final class AlertDialogBuilder {
    public final AlertParams params;
    /**
     * Theme id given to the constructor; the one-argument form passes the theme resolved from 0,
     * not 0 itself.
     */
    public final int themeResId;

    public AlertDialogBuilder(Context context) {
        this(context, AlertDialogImpl.resolveDialogTheme(context, 0));
    }

    public AlertDialogImpl create() {
        AlertDialogImpl alertDialog = new AlertDialogImpl(this.params.context, this.themeResId);
        AlertParams params = this.params;
        DialogRef dialogRef = alertDialog.controller;
        View view = params.view;
        // A custom title view takes precedence, so the title text and icon in the params are
        // ignored entirely.
        if (view != null) {
            dialogRef.customTitleView = view;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                dialogRef.title = title;
                TextView textView = dialogRef.titleView;
                // The title view may still be null here, and then the title is only stored on the
                // controller.
                if (textView != null) {
                    textView.setText(title);
                }
            }
            Drawable icon = params.icon;
            if (icon != null) {
                dialogRef.icon = icon;
                // The resource id is reset to 0 whenever a drawable is supplied, so the two never
                // both hold a value.
                dialogRef.iconId = 0;
                ImageView imageView = dialogRef.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    dialogRef.iconView.setImageDrawable(icon);
                }
            }
        }
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        CharSequence positiveText = params.positiveText;
        if (positiveText != null) {
            dialogRef.setButton(-1, positiveText, params.positiveListener);
        }
        CharSequence negativeText = params.negativeText;
        if (negativeText != null) {
            dialogRef.setButton(-2, negativeText, params.negativeListener);
        }
        if (params.adapter != null) {
            ListView listView = (ListView) params.inflater.inflate(dialogRef.listLayout, null);
            // The single-choice flag selects the single-choice item layout and, below,
            // CHOICE_MODE_SINGLE.
            int itemLayout = params.singleChoice ? dialogRef.singleChoiceItemLayout : dialogRef.listItemLayout;
            ListAdapter adapter = params.adapter;
            if (adapter == null) {
                adapter = new SimpleChoiceAdapter(params.context, itemLayout, android.R.id.text1, null);
            }
            dialogRef.adapter = adapter;
            // The checked position is copied as is, with no range check against the adapter.
            dialogRef.checkedItem = params.checkedItem;
            // Item clicks are wired only when an item listener is set.
            if (params.itemListener != null) {
                listView.setOnItemClickListener(new DialogItemClickListener(params, dialogRef));
            }
            if (params.singleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            dialogRef.listView = listView;
        }
        View view2 = params.customView;
        if (view2 != null) {
            // Supplying a view object zeroes the layout resource id and clears the spacing flag.
            dialogRef.view = view2;
            dialogRef.viewLayoutResId = 0;
            dialogRef.viewSpacingSpecified = false;
        }
        // Cancel on back and on outside touch are always enabled, and the cancel and dismiss
        // listeners are always cleared; only the key listener comes from the params.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = params.keyListener;
        if (onKeyListener != null) {
            alertDialog.setOnKeyListener(onKeyListener);
        }
        return alertDialog;
    }

    public Context getContext() {
        return this.params.context;
    }

    /**
     * The text is looked up now through the themed params context, so an unknown id throws
     * Resources.NotFoundException here rather than in create.
     */
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
        AlertParams params = this.params;
        params.negativeText = params.context.getText(textId);
        params.negativeListener = onClickListener;
        return this;
    }

    /**
     * In create, a non-null positive text is what adds the button; the listener may be null.
     */
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
        AlertParams params = this.params;
        params.positiveText = params.context.getText(textId);
        params.positiveListener = onClickListener;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence charSequence) {
        this.params.title = charSequence;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        this.params.customView = view;
        return this;
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        // Resources read through params.context resolve against the dialog theme, while the theme
        // id itself is stored unresolved.
        this.params = new AlertParams(new ContextThemeWrapper(context, AlertDialogImpl.resolveDialogTheme(context, themeResId)));
        this.themeResId = themeResId;
    }
}
