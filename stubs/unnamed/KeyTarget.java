package unnamed;

import android.view.KeyEvent;

/** UI toolkit piece: something that handles a key event itself (a window or dialog component). */
public interface KeyTarget {
    boolean onKeyEvent(KeyEvent event);
}
