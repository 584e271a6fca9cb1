package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class v {
    private v() {
    }

    // Appends value and suffix to builder and returns the whole text.
    public static String m(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
