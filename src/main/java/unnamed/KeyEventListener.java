/*
 * Adapts a key target to the key handler interface by forwarding each key event and returning its
 * handled result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventListener implements KeyHandler {
    public final KeyTarget handler;

    public KeyEventListener(KeyTarget handler) {
        this.handler = handler;
    }

    @Override
    public final boolean handleKey(KeyEvent event) {
        return this.handler.onKeyEvent(event);
    }
}
