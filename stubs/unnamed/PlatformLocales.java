package unnamed;

import android.os.LocaleList;

/** Stand-in for the bundled core library's locale list over the platform's LocaleList. */
public final class PlatformLocales {
    public final LocaleList list;

    public PlatformLocales(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
