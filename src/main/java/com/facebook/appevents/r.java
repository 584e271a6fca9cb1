package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class r {
    private r() {
    }

    // Joins first, second and third into one text.
    public static String n(String first, String second, String third) {
        return first + second + third;
    }

    // Appends the two values to builder, each followed by its label, and returns the whole text.
    public static String p(StringBuilder builder, Object firstValue, String firstLabel, Object secondValue, String secondLabel) {
        builder.append(firstValue).append(firstLabel).append(secondValue).append(secondLabel);
        return builder.toString();
    }
}
