// Stand-in for Facebook's string-format helper (not served by any registry): locale-safe String.format.
package com.facebook.common.stringformat;

import java.util.Locale;

public final class StringFormatUtil {
    private StringFormatUtil() {
    }

    /** Formats with the US locale, so digits and separators do not change with the device's locale. */
    public static String formatStrLocaleSafe(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
