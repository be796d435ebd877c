/*
 * Passes touches and clicks to WebView's own handling but returns false from both, so neither is
 * reported to the caller as consumed.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class ClickFreeWebView extends WebView {
    @Override // android.webkit.WebView, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return false;
    }

    @Override // android.webkit.WebView, android.view.View
    public boolean performClick() {
        super.performClick();
        return false;
    }

    public ClickFreeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
