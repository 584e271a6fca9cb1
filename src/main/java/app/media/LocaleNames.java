package app.media;

import java.util.Locale;

/**
 * Names of locales as their speakers write them.
 */
public final class LocaleNames {
    private LocaleNames() {}

    /** The locale's name in its own language, starting with a capital. */
    public static String getNativeName(Locale locale) {
        return LanguageHelper.capitalizeFirst(locale.getDisplayName(locale));
    }
}
