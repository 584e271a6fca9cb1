package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class w {
    private w() {
    }

    // The text followed by the value.
    public static String n(int value, String text) {
        return text + value;
    }
}
