package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class u {
    private u() {
    }

    // Appends value and suffix to builder and returns the whole text.
    public static String r(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // Joins first, firstValue, second, secondValue and third into one text.
    public static String o(String first, Object firstValue, String second, Object secondValue, String third) {
        return first + firstValue + second + secondValue + third;
    }

    // Joins prefix, firstValue, middle, secondValue and suffix into one text.
    public static String p(String prefix, Object firstValue, String middle, String suffix, Object secondValue) {
        return prefix + firstValue + middle + secondValue + suffix;
    }

    // Starts a builder with prefix, then appends value and suffix.
    public static StringBuilder s(String prefix, Object value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value).append(suffix);
        return builder;
    }

    // Logs message, then suffix, as an error under tag.
    public static void x(String tag, String message, String suffix) {
        android.util.Log.e(tag, message + suffix);
    }
}
