/*
 * Holds a Context and builds a text tag from a Locale.
 */
package garteto.splitservice;

import android.content.Context;

import java.util.Locale;

public final class LocaleHelper {
    private static short[] encoded = {1119};
    public final Context context;

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public LocaleHelper(Context context) {
        this.context = context;
    }

    public static String getLocaleTag(Locale locale) {
        String lang = locale.getLanguage();
        // A country is added only when one is set, after a decoded separator. For example,
        // language "en" with no country gives just "en".
        String countrySuffix = locale.getCountry().isEmpty() ? "" : decode(0, 1, 1024).concat(String.valueOf(locale.getCountry()));
        String tag = String.valueOf(lang).concat(countrySuffix);
        return tag;
    }
}
