package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/** UI toolkit piece: the list popup window, a list (PopupView) in a PopupWindow shown under an anchor view. */
public class BasePopup {
    public final Context context;
    public final PopupWindow popup;
    public ListAdapter adapter;
    public PopupView dropDownList;
    public View dropDownAnchorView;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Setting this only decides whether the list takes the anchor's focus look; unlike
     * ListPopupWindow, whose setModal also makes its PopupWindow focusable, nothing here changes
     * the PopupWindow's focusability.
     */
    public boolean modal;
    public int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int dropDownHorizontalOffset;
    public int dropDownVerticalOffset;
    public int dropDownGravity = Gravity.NO_GRAVITY;

    public BasePopup(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popup = new PopupWindow(context, attributeSet, defStyleAttr, defStyleRes);
        this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public void setAdapter(ListAdapter listAdapter) {
        this.adapter = listAdapter;
        PopupView list = this.dropDownList;
        if (list != null) {
            list.setAdapter(listAdapter);
        }
    }

    public final void setDropDownWidth(int width) {
        this.dropDownWidth = width;
    }

    public PopupView createPopup(Context context, boolean hijackFocus) {
        return new PopupView(context, hijackFocus);
    }

    /** Builds the list on first use, then shows the popup under the anchor, or moves it there if it is showing. */
    public void show() {
        if (this.dropDownList == null) {
            // A list that isn't modal takes the focus look from the anchor.
            PopupView list = createPopup(this.context, !this.modal);
            list.setAdapter(this.adapter);
            list.setOnItemClickListener(this.itemClickListener);
            list.setFocusable(true);
            list.setFocusableInTouchMode(true);
            this.dropDownList = list;
            this.popup.setContentView(list);
        }
        this.popup.setWidth(this.dropDownWidth);
        // The height is always WRAP_CONTENT here, while ListPopupWindow measures the list and caps
        // the height to the space left on screen.
        this.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popup.setOutsideTouchable(true);
        if (this.popup.isShowing()) {
            this.popup.update(this.dropDownAnchorView, this.dropDownHorizontalOffset, this.dropDownVerticalOffset, -1, -1);
        } else {
            this.popup.showAsDropDown(this.dropDownAnchorView, this.dropDownHorizontalOffset, this.dropDownVerticalOffset, this.dropDownGravity);
        }
    }

    public final void dismiss() {
        this.popup.dismiss();
        this.popup.setContentView(null);
        this.dropDownList = null;
    }
}
