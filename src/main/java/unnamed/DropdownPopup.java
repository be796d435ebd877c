/*
 * Provides a spinner's dropdown as a modal, focusable list popup anchored to the spinner. Each
 * show call first recomputes the popup's width and horizontal offset from the spinner's padding,
 * its width mode and the popup background's padding, and then opens the list in single-choice mode
 * with the spinner's current selection checked. Only the first show registers a global-layout
 * listener on the spinner, together with a dismiss listener that is handed the same listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;

import com.dorrorio.lite.R;

public final class DropdownPopup extends BasePopup implements SpinnerPopup
{
    public CharSequence hintText;
    /**
     * Kept here as well as in the superclass because updatePopupLayout needs it to measure the
     * content width in wrap-content mode.
     */
    public ListAdapter listAdapter;
    /**
     * Extra shift added to the computed offset. It is subtracted when the spinner is laid out
     * right to left.
     */
    public int horizontalOffset;
    public final SpinnerView anchor;
    public final Rect tempRect = new Rect();
    
    /**
     * Making the popup modal and focusable lets it take key and focus input while it is open.
     */
    public DropdownPopup(final SpinnerView anchor, final Context context, final AttributeSet set) {
        super(context, set, R.attr.spinnerStyle, 0);
        this.anchor = anchor;
        this.dropDownAnchorView = anchor;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new PopupItemListener(this);
    }
    
    @Override
    public final void show(final int textDirection, final int alignment) {
        final PopupWindow popup = this.popup;
        // Read before show() is called, because after that the popup is always showing, and this
        // flag alone decides whether the listeners still need registering.
        final boolean wasShowing = popup.isShowing();
        // The layout runs before show() so that the popup opens with the current width and offset.
        this.updatePopupLayout();
        // The keyboard does not cover the list.
        this.popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.show();
        final PopupView dropDownList = this.dropDownList;
        dropDownList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dropDownList.setTextDirection(textDirection);
        dropDownList.setTextAlignment(alignment);
        final SpinnerView anchor = this.anchor;
        final int selectedItemPosition = anchor.getSelectedItemPosition();
        final PopupView dropDownList2 = this.dropDownList;
        // The selection is applied only once the list exists. With a non-zero choice mode, the
        // spinner's position is also marked as checked.
        if (popup.isShowing() && dropDownList2 != null) {
            dropDownList2.setListSelectionHidden(false);
            dropDownList2.setSelection(selectedItemPosition);
            if (dropDownList2.getChoiceMode() != 0) {
                dropDownList2.setItemChecked(selectedItemPosition, true);
            }
        }
        // On a repeat call the popup only refreshes its layout and selection. This avoids adding a
        // second layout listener.
        if (wasShowing) {
            return;
        }
        final ViewTreeObserver viewTreeObserver = anchor.getViewTreeObserver();
        if (viewTreeObserver != null) {
            final GlobalLayoutListener layoutListener = new GlobalLayoutListener(1, this);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            this.popup.setOnDismissListener(new DismissListener(this, layoutListener));
        }
    }
    
    @Override
    public final CharSequence getHintText() {
        return this.hintText;
    }
    
    @Override
    public final void setPromptText(final CharSequence hintText) {
        this.hintText = hintText;
    }
    
    @Override
    public final void setAdapter(final ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.listAdapter = listAdapter;
    }
    
    @Override
    public final void setHorizontalOffset(final int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }
    
    /**
     * Stores the background padding in the anchor's tempRect, which the wrap-content branch reads
     * again, and then sets dropDownWidth before computing dropDownHorizontalOffset from it.
     */
    public final void updatePopupLayout() {
        final PopupWindow popup = this.popup;
        final Drawable background = popup.getBackground();
        final SpinnerView anchor = this.anchor;
        int backgroundOffset;
        if (background != null) {
            background.getPadding(anchor.tempRect);
            final boolean isRtl = LayoutCompat.isRtl;
            final int layoutDirection = anchor.getLayoutDirection();
            final Rect padding = anchor.tempRect;
            // A layout direction of 1 is right to left. Here the offset shifts right by the right
            // padding, and otherwise it shifts left by the left padding, so the popup's content
            // edge lines up with the spinner's.
            if (layoutDirection == 1) {
                backgroundOffset = padding.right;
            }
            else {
                backgroundOffset = -padding.left;
            }
        }
        else {
            // Without a background, the rect is zeroed so that the wrap-content width calculation
            // subtracts no padding.
            final Rect padding = anchor.tempRect;
            padding.right = 0;
            padding.left = 0;
            backgroundOffset = 0;
        }
        final int paddingLeft = anchor.getPaddingLeft();
        final int paddingRight = anchor.getPaddingRight();
        final int width = anchor.getWidth();
        final int widthMode = anchor.dropDownWidth;
        if (widthMode == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Limited to the screen width minus the background padding
            final int measureContentWidth = anchor.measureContentWidth((SpinnerAdapter) this.listAdapter, popup.getBackground());
            final int widthPixels = anchor.getContext().getResources().getDisplayMetrics().widthPixels;
            final Rect padding = anchor.tempRect;
            final int available = widthPixels - padding.left - padding.right;
            // The capped content width is never narrower than the spinner's inner width. For
            // example, content 500, a screen 480 wide and padding of 8 on each side give an
            // available width of 464 and min(500, 464) = 464, and then max(464, 368) = 464.
            this.setDropDownWidth(Math.max(measureContentWidth > available ? available : measureContentWidth, width - paddingLeft - paddingRight));
        }
        else if (widthMode != ViewGroup.LayoutParams.MATCH_PARENT) {
            this.setDropDownWidth(widthMode);
        }
        else {
            // The spinner width minus its padding. For example, 400 - 16 - 16 = 368.
            this.setDropDownWidth(width - paddingLeft - paddingRight);
        }
        final boolean isRtl = LayoutCompat.isRtl;
        // Example for left to right: paddingLeft 16, horizontalOffset 0 and backgroundOffset −8
        // give 8. For right to left, with width 400, paddingRight 16, a dropdown 368 wide and a
        // backgroundOffset of 8, the result is 400 − 16 − 368 − 0 + 8 = 24.
        this.dropDownHorizontalOffset = anchor.getLayoutDirection() == 1
                ? width - paddingRight - this.dropDownWidth - this.horizontalOffset + backgroundOffset
                : paddingLeft + this.horizontalOffset + backgroundOffset;
    }
}
