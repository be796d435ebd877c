/*
 * Popup whose content view reports hover enter and exit back to the popup, which forwards them to
 * an optional listener. It also looks up PopupWindow's setTouchModal(boolean) by reflection once,
 * when the class loads.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class HoverAwarePopup extends BasePopup implements HoverListener {
    public static final Method setTouchModalMethod;
    public HoverListener hoverListener;

    static {
        Method declaredMethod;
        declaredMethod = null;
        try {
            // The lookup is only tried on SDK 28 and below; on newer versions the field stays null
            // without any attempt.
            if (Build.VERSION.SDK_INT <= 28) {
                Class cls = Boolean.TYPE;
                declaredMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[]{cls});
            }
        } catch (NoSuchMethodException unused) {
            // Not available on this platform; the method stays null
        }
        setTouchModalMethod = declaredMethod;
    }

    @Override // unnamed.BasePopup
    public final PopupView createPopup(Context context, boolean usePortraitLayout) {
        // Registering this popup as the view's hover listener is what routes hover events to
        // onEnter and onExit.
        HoverView hoverView = new HoverView(context, usePortraitLayout);
        hoverView.setHoverListener(this);
        return hoverView;
    }

    @Override // unnamed.HoverListener
    public final void onEnter(PointerEvent event, HoverEvent payload) {
        // With no listener set, hover events are dropped.
        HoverListener hoverListener = this.hoverListener;
        if (hoverListener != null) {
            hoverListener.onEnter(event, payload);
        }
    }

    @Override // unnamed.HoverListener
    public final void onExit(PointerEvent event, HoverEvent payload) {
        HoverListener hoverListener = this.hoverListener;
        if (hoverListener != null) {
            hoverListener.onExit(event, payload);
        }
    }

    public HoverAwarePopup(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
