package app.media;

import android.util.Log;
import android.util.Pair;

/**
 * Shared helpers of the media code: builder endings, text lengths, comparisons, conversions and
 * hash codes.
 */
public class StringUtils {
    /** Tag of the log lines written here. */
    private static final String TAG = "media";

    StringUtils() {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static String build(StringBuilder builder) {
        return builder.toString();
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static String toStringResult(StringBuilder builder) {
        return builder.toString();
    }

    public static String finish(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static String closeAndBuild(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static String appendValueToSignal(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value, ")");
    }

    public static String appendValue(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value);
    }

    public static String appendLabeled(Object value, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String describe(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static Class describe(Object value) {
        return value.getClass();
    }

    public static void appendTo(StringBuilder builder, Object text) {
        builder.append(text);
    }

    public static void appendText(StringBuilder builder, Object text) {
        builder.append(text);
    }

    /** Logs the text, which the debug buffer also holds. */
    public static void log(Object text, StringBuilder debugBuffer) {
        Log.i(TAG, String.valueOf(text));
    }

    public static int lengthOf(Object text) {
        return String.valueOf(text).length();
    }

    public static int length(Object text) {
        return String.valueOf(text).length();
    }

    public static boolean areEqual(String first, String second, boolean ignoreCase) {
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    public static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }

    public static int secondAsInt(Pair pair) {
        return ((Number) pair.second).intValue();
    }

    public static void putFloat(Object[] values, float value) {
        values[1] = Float.valueOf(value);
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
