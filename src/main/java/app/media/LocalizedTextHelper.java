/*
 * Looks up a translated string for a key in a shared static map and puts it on a TextView. When
 * there is no usable translation, the view falls back to an Android string resource. The language,
 * locale and map are public mutable statics, so every caller sees the same settings and whatever
 * is in the map at call time.
 */
package app.media;

import android.widget.TextView;

import java.util.Map;

public final class LocalizedTextHelper {
    /**
     * Compared against a decoded value in translate and appended to the missing-key warning;
     * changing it affects all later lookups.
     */
    public static String defaultLanguage = "en";
    public static String defaultLocale = "en_US";
    /**
     * Sliced by decode with a start, end and key per call; each slice yields one separate message
     * used below.
     */
    private static short[] ENCODED = {-5948, -5937, -7043, -7045, -7042, -7116, -7104, -7061, -7046, -7047, -7071, -7044,
            -7067, -7075, -7046, -7044, -7065, -7072, -7063, -7078, -7044, -7057, -7072, -7043, -7070, -7057, -7046,
            -7071, -7044, -7122, -7070, -7057, -7072, -7063, -7045, -7057, -7063, -7061, -7122, -7065, -7043, -7122,
            -7043, -7061, -7046, -7122, -7046, -7071, -7122, -7061, -7072, -7136, -7122, -7094, -7065, -7062, -7122,
            -7072, -7071, -7046, -7122, -7057, -7046, -7046, -7061, -7069, -7042, -7046, -7122, -7046, -7071, -7122,
            -7046, -7044, -7057, -7072, -7043, -7070, -7057, -7046, -7061, -7122, -4218, -4214, -4136, -4145, -4130,
            -4129, -4136, -4156, -4157, -4156, -4147, -4214, -4156, -4129, -4154, -4154, -9803, -9805, -9802, -9732,
            -9848, -9821, -9806, -9807, -9815, -9804, -9811, -9835, -9806, -9804, -9809, -9816, -9823, -9838, -9804,
            -9817, -9816, -9803, -9814, -9817, -9806, -9815, -9804, -9754, -9848, -9815, -9754, -9806, -9804, -9817,
            -9816, -9803, -9814, -9817, -9806, -9809, -9815, -9816, -9754, -9821, -9794, -9809, -9803, -9806, -9803,
            -9754, -9824, -9815, -9804, -9754, -9803, -9806, -9804, -9809, -9816, -9823, -9754, -3435, -3364, -3365,
            -3435, -6437, -6438, -6488, -6497, -6514, -6513, -6520, -6508, -6509, -6508, -6499, -6438, -6508, -6513,
            -6506, -6506};
    public static final LocalizedTextHelper INSTANCE = new LocalizedTextHelper(0);
    public static Map translations = MapBuilders.createMap();

    // Rebuilds a masked string from the table above.
    private static String decode(int start, int end, int key) {
        // Output length is end minus start, so a range like (0, 2) yields two characters; each
        // char is its short XORed with key, truncated to 16 bits.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public LocalizedTextHelper() {}

    public static final String translate(String key) {
        // When the language matches this decoded value, the lookup is skipped entirely and null is
        // returned, which makes setLocalizedText use the resource fallback.
        if (SharedChecks.areEqual(defaultLanguage, decode(0, 2, -5983))) {
            ValueUtil.logInfo(SharedHelpers.newBuilder().append(decode(2, 82, -7154)).append(key), decode(82, 98, -4182));
            return null;
        }
        // A missing key only produces a warning naming the key, language and locale; the lookup
        // below still runs.
        if (translations.get(key) == null) {
            ValueUtil.logWarn(SharedHelpers.newBuilder().append(decode(98, 159, -9786)).append(key).append(decode(159, 163, -3403))
                    .append(defaultLanguage).append('/').append(defaultLocale), decode(163, 179, -6406));
        }
        return JsonFactory.getString(key, translations);
    }

    public final void setLocalizedText(TextView textView, int fallbackResId, String key) {
        Bytes.checkArguments(textView, key);
        // A null result, whether from the early return or from the map lookup, selects the
        // resource id below.
        String translated = translate(key);
        if (translated != null) {
            textView.setText(translated);
            return;
        }
        textView.setText(fallbackResId);
    }

    public LocalizedTextHelper(int marker) {}
}
