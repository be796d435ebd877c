package unnamed;

import android.content.Context;

/** Stand-in for the bundled UI toolkit's activity delegate implementation: the context it serves. */
public class UiDelegateImpl extends UiDelegate {
    public Context context;
}
