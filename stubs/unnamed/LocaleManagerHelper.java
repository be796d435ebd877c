package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/** Stand-in for the bundled UI toolkit's calls into the platform LocaleManager (API 33+). */
public final class LocaleManagerHelper {
    private LocaleManagerHelper() {
    }

    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
