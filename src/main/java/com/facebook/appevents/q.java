package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class q {
    private q() {
    }

    // A new builder that starts with text.
    public static StringBuilder s(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    // A new builder that starts with first, then second.
    public static StringBuilder t(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    // The value that lies the given part of the way from low to high: (high - low) / divisor + base.
    public static int A(int high, int low, int divisor, int base) {
        return (high - low) / divisor + base;
    }
}
