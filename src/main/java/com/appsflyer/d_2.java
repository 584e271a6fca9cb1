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
}
