/*
 * Click listener that runs a stored Function0 when its view is clicked. Every mode, whether 0
 * through 4 or any other value, null-checks the action and invokes it exactly once. The mode
 * changes only the parameter name reported when the check fails.
 */
package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.VlcPlayerActivity;
import kotlin.jvm.functions.Function0;

public final class ClickHandler2 implements View.OnClickListener {
    public final Function0<Object> action;
    public final int mode;

    public ClickHandler2(Function0<Object> action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Function0<Object> action = this.action;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(action, "$open");
                action.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(action, "$onClick");
                action.invoke();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(action, "$onClick");
                action.invoke();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(action, "$onClick");
                action.invoke();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(action, "$onClick");
                action.invoke();
                return;
            // Any mode outside 0 to 4 lands here and reports the action as $go if it is null.
            default:
                int scaleIndex = VlcPlayerActivity.initialScaleIndex;
                Intrinsics.checkNotNullParameter(action, "$go");
                action.invoke();
                return;
        }
    }
}
