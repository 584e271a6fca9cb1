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
}
