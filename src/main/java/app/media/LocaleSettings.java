package app.media;

import java.util.Locale;

/**
 * The app's language settings: the locale chosen for the app and the one it falls back to.
 */
public final class LocaleSettings {
    public final Locale primaryLocale;
    public final Locale fallbackLocale;

    public LocaleSettings(Locale primaryLocale, Locale fallbackLocale) {
        this.primaryLocale = primaryLocale;
        this.fallbackLocale = fallbackLocale;
    }
}
