/*
 * Key listener whose variant picks one of three D-pad behaviours over a target object. Variants 0
 * and 1 move focus between the lists of a CatchUpScreen. Any other variant forwards the right key
 * to the MainActivity's current screen. Each branch handles only the key-down action of one key
 * and returns false for everything else, leaving those events to normal handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.dorrorio.lite.ui.MainActivity;

public final class KeyNavigationListener implements View.OnKeyListener {
    public final int variant;
    public final Object target;

    public KeyNavigationListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.variant) {
            case 0:
                CatchUpScreen screen = (CatchUpScreen) this.target;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Action 0 is KeyEvent.ACTION_DOWN and key code 22 is KEYCODE_DPAD_RIGHT, so the
                // key-up of the same press is not consumed.
                if (keyEvent.getAction() != 0 || keyCode != 22) {
                    return false;
                }
                View programmeChild = screen.programmeList.getChildAt(0);
                // When the list has no child at index 0, the key is still consumed and focus stays
                // where it was.
                if (programmeChild != null) {
                    programmeChild.requestFocus();
                }
                return true;
            case 1:
                CatchUpScreen channelScreen = (CatchUpScreen) this.target;
                Intrinsics.checkNotNullParameter(channelScreen, "this$0");
                // Key code 21 is KEYCODE_DPAD_LEFT; this branch otherwise mirrors the previous
                // one, targeting the channel list.
                if (keyEvent.getAction() != 0 || keyCode != 21) {
                    return false;
                }
                View channelChild = channelScreen.channelList.getChildAt(0);
                if (channelChild != null) {
                    channelChild.requestFocus();
                }
                return true;
            default:
                MainActivity activity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (keyEvent.getAction() != 0 || keyCode != 22) {
                    return false;
                }
                PopupController popupController = activity.currentScreen;
                if (popupController != null) {
                    popupController.onRightKey();
                }
                return true;
        }
    }
}
