package unnamed;

import android.os.LocaleList;

/** Stand-in for the bundled core library's locale list factory. */
public final class LocaleListHelper {
    private LocaleListHelper() {
    }

    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
