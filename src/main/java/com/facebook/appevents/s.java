package com.facebook.appevents;

import android.util.Log;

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

    // Logs the message with the number after it under the tag.
    public static void y(int value, String message, String tag) {
        Log.d(tag, message + value);
    }

    // Joins value and suffix into one text.
    public static String o(long value, String suffix) {
        return value + suffix;
    }

    // Appends text, the label, the number and the closing text to builder and returns the whole text.
    public static String n(int value, Object text, String label, String end, StringBuilder builder) {
        return builder.append(text).append(label).append(value).append(end).toString();
    }

    // Joins prefix and value into one text.
    public static String p(String prefix, String value) {
        return prefix + value;
    }
}
