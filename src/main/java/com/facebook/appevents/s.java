package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class s {
    private s() {
    }

    // Joins prefix, value and suffix into one text.
    public static String r(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
