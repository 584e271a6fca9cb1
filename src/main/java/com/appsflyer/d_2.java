package com.appsflyer;

/**
 * String helpers that the shrinker merged into this class.
 */
public final class d_2 {
    private d_2() {
    }

    // Joins text and suffix into one text.
    public static String s(String text, String suffix) {
        return text + suffix;
    }

    // Joins text and the format filled in with the first count arguments.
    public static String t(String text, String format, int count, Object[] args) {
        return text + String.format(format, java.util.Arrays.copyOf(args, count));
    }
}
