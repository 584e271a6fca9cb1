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
}
