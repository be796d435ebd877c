/*
 * Single-method contract: given an Android KeyEvent, returns a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean handleKey(KeyEvent event);
}
