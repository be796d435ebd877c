package unnamed;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the bundled UI toolkit's activity delegate: the process-wide record of the live
 * delegates and of the app's locales.
 */
public abstract class UiDelegate {
    public static final Set<WeakReference<UiDelegate>> activeDelegates = new LinkedHashSet<>();
    public static volatile LocaleListWrapper storedLocales;
    public static volatile boolean localesChecked;
}
