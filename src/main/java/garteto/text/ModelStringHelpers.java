package garteto.text;

import android.content.SharedPreferences;

import java.util.List;

/**
 * toString helpers of the models: each appends the last fields and the closing piece to a builder
 * and returns the text; and a preference write.
 */
public final class ModelStringHelpers {
    private ModelStringHelpers() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndFinish(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String buildWith(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendBooleanAndSuffix(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendBooleanAndClose(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendListAndSuffix(String suffix, StringBuilder builder, List items) {
        return builder.append(items).append(suffix).toString();
    }

    public static String appendWithSuffix(String suffix, StringBuilder builder, Object items) {
        return builder.append(items).append(suffix).toString();
    }

    /** Appends a value, a label, a second value and a closing label. */
    public static void appendPairs(StringBuilder builder, int first, String label, int second, String suffix) {
        builder.append(first).append(label).append(second).append(suffix);
    }

    public static void appendIntPair(StringBuilder builder, int first, String label, int second, String suffix) {
        builder.append(first).append(label).append(second).append(suffix);
    }

    /** The message text followed by the exception. */
    public static String formatMessage(Object exception, StringBuilder builder) {
        return builder.append(exception).toString();
    }

    public static void putLong(SharedPreferences preferences, String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
