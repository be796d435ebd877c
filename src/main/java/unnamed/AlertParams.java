/*
 * Mutable settings for an alert dialog: title, icon, content views, a list adapter with its item
 * listener and checked state, two labelled buttons with listeners, and a key listener. Only the
 * context and inflater are fixed at construction; callers fill in every other field.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/** Holds alert dialog configuration. */
  public final class AlertParams {
    public final Context context;
    public final LayoutInflater inflater;
    public CharSequence title;
    public Drawable icon;
    public View view;
    public View customView;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener itemListener;
    /**
     * Starts at -1, below any adapter position, until a caller picks an item.
     */
    public int checkedItem = -1;
    public boolean singleChoice;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnKeyListener keyListener;

    public AlertParams(ContextThemeWrapper ctx) {
      context = ctx;
      inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
  }
