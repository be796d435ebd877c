package unnamed;

import android.os.LocaleList;

/** UI toolkit piece: an app's list of locales (a locale list wrapper). */
public final class AppLocales {
    public final LocaleList locales;

    public AppLocales(LocaleList locales) {
        this.locales = locales;
    }

    public static AppLocales forLanguageTags(String tags) {
        return new AppLocales(LocaleList.forLanguageTags(tags));
    }
}
