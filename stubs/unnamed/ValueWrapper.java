package unnamed;

import android.os.Handler;

/** Library piece: the value that a ValueHolder holds. */
public class ValueWrapper {
    // As a DRM session manager: the handler its media DRM events go to.
    public Handler eventHandler;
}
