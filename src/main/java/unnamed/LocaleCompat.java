/*
 * Moves locale lists between Configuration objects, AppLocales wrappers and the process default,
 * converting through comma-separated language tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat {
   public static void updateLocales(Configuration config, Configuration context, Configuration conf) {
      LocaleList configLocales = config.getLocales();
      LocaleList contextLocales = context.getLocales();
      // conf gets context's locale list and primary locale unless the two lists are equal.
      if (!Intrinsics.areEqual(contextLocales, configLocales)) {
         conf.setLocales(contextLocales);
         // The primary locale field is copied as well, so conf's single locale comes from context
         // along with the list.
         conf.locale = context.locale;
      }

   }

   public static AppLocales getAppLocales(Configuration config) {
      LocaleList localeList = config.getLocales();
      String strLanguages = localeList.toLanguageTags();
      // Converted through the language tag string rather than by wrapping the LocaleList object
      // itself.
      AppLocales wrappedLanguageList = AppLocales.forLanguageTags(strLanguages);
      return wrappedLanguageList;
   }

   public static void setDefaultLocales(AppLocales appLocales) {
      String localesString = appLocales.locales.toLanguageTags();
      LocaleList localeList = LocaleList.forLanguageTags(localesString);
      // Changes the process-wide default locale list, which later locale-dependent formatting in
      // the app picks up.
      LocaleList.setDefault(localeList);
   }

   public static void setConfigurationLocales(Configuration conf, AppLocales requestedAppLocales) {
      String localesString = requestedAppLocales.locales.toLanguageTags();
      LocaleList localeList = LocaleList.forLanguageTags(localesString);
      conf.setLocales(localeList);
   }
}
