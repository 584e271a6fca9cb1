package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class v {
    private v() {
    }

    // Appends value and suffix to builder and returns the whole text.
    public static String m(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // The value in the given TypedValue unit (1 is dp) as pixels of the screen's density.
    public static float h(float value, int unit) {
        return android.util.TypedValue.applyDimension(unit, value, android.content.res.Resources.getSystem().getDisplayMetrics());
    }

    // Formats value with format in formatLocale, then lower-cases the text in lowerLocale; nullMessage names the result
    // in the error should it be null.
    public static String r(java.util.Locale formatLocale, String format, Object value, java.util.Locale lowerLocale, String nullMessage) {
        String lower = String.format(formatLocale, format, value).toLowerCase(lowerLocale);
        java.util.Objects.requireNonNull(lower, nullMessage);
        return lower;
    }

    // The value under key in map; a null key fails with name as its message.
    public static Object l(String name, Object key, java.util.Map<?, ?> map) {
        java.util.Objects.requireNonNull(key, name);
        return map.get(key);
    }
}
