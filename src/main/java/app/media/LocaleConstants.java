package app.media;

import java.util.HashSet;
import java.util.Locale;

/**
 * Locale helpers of the language code.
 */
public final class LocaleConstants {
    /** The language tags already named. */
    public static final HashSet localeSet = new HashSet();

    private LocaleConstants() {}

    /** The locale's script, or its variant when it has no script. */
    public static String getScriptOrVariant(Locale locale) {
        String script = locale.getScript();
        return script.isEmpty() ? locale.getVariant() : script;
    }
}
