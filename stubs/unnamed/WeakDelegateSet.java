package unnamed;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

/** UI toolkit piece: the set of live app delegates, each held weakly. */
public final class WeakDelegateSet extends LinkedHashSet<WeakReference<AppDelegate>> {
}
