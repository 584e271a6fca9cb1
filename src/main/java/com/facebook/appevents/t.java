package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class t {
    private t() {
    }

    // Starts a builder with first, then appends the two values, each followed by its label.
    public static StringBuilder p(String first, Object firstValue, String second, Object secondValue, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstValue).append(second).append(secondValue).append(third);
        return builder;
    }

    // Joins value and suffix into one text.
    public static String l(int value, String suffix) {
        return value + suffix;
    }

    // Appends the value and the closing text to builder and returns the whole text.
    public static String m(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }
}
