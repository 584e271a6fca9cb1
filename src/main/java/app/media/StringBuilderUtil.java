package app.media;

import android.content.SharedPreferences;
import android.util.Log;

import app.common.LazyValue;

import garteto.appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers of the media code: strings of a context's resources, null checks of arguments,
 * builder endings, log lines built from a builder, and hash codes of nullable values.
 */
public final class StringBuilderUtil {
    /** Tag of the log lines written here. */
    private static final String TAG = "media";

    /** The id under which the app's metrics sink is registered with SharedServiceRegistry. */
    public static final int METRICS_SINK = 32859;

    private StringBuilderUtil() {
    }

    /** The app's metrics sink (registered with SharedServiceRegistry), or null when none is. */
    public static MetricsSink getMetricsSink() {
        return (MetricsSink) SharedServiceRegistry.getInstance(METRICS_SINK);
    }

    public static String getString(AppContextHolder holder, int resId) {
        return holder.context.getString(resId);
    }

    /** Throws when the argument at the given position is null. */
    public static void checkNotNull(Object value, int position) {
        if (value == null) {
            throw new NullPointerException("Parameter " + position + " must not be null");
        }
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isPresent(Object value) {
        return value != null;
    }

    public static boolean parseFlag(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static Class describe(Object value) {
        return value.getClass();
    }

    public static SharedPreferences.Editor editPreferences(SharedPreferences prefs) {
        return prefs.edit();
    }

    /** An editor of the preferences that the lazy value gives (opening them if they are not yet). */
    public static SharedPreferences.Editor editPreferences(LazyValue prefs) {
        return ((SharedPreferences) prefs.getValue()).edit();
    }

    // Builder endings.

    public static StringBuilder concatToBuilder(Object prefix, Object name) {
        return new StringBuilder().append(prefix).append(name);
    }

    public static String appendLast(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value);
    }

    public static String finish(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value);
    }

    public static String finishWithText(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String finishWithObject(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value);
    }

    public static String finishWithInt(StringBuilder builder, int value) {
        return SharedHelpers.end(builder, value);
    }

    public static String appendValue(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String appendToString(Object separator, StringBuilder builder, boolean value) {
        return SharedHelpers.end(builder, separator, value);
    }

    public static String appendWithBoolean(Object label, StringBuilder builder, boolean value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String appendMessage(Throwable error, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, error);
    }

    public static String appendLabeled(Object value, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static RuntimeException formatError(Object label, StringBuilder builder, int value) {
        return new RuntimeException(SharedHelpers.end(builder, label, value));
    }

    public static IllegalArgumentException buildException(Object label, StringBuilder builder, int value) {
        return new IllegalArgumentException(SharedHelpers.end(builder, label, value));
    }

    // Log lines built from a builder.

    public static void logError(StringBuilder builder, Object text) {
        Log.e(TAG, SharedHelpers.end(builder, text));
    }

    public static void logWarning(StringBuilder builder, Object text) {
        Log.w(TAG, SharedHelpers.end(builder, text));
    }

    public static void logThrowable(Throwable error, Object label, StringBuilder builder) {
        Log.e(TAG, SharedHelpers.end(builder, label), error);
    }

    public static void logAppendInt(StringBuilder builder, int value) {
        Log.i(TAG, SharedHelpers.end(builder, value));
    }

    public static void logAppendLong(StringBuilder builder, long value) {
        Log.i(TAG, SharedHelpers.end(builder, value));
    }

    public static void logAppendText(StringBuilder builder, Object text) {
        Log.i(TAG, SharedHelpers.end(builder, text));
    }

    public static void logAppendTextInt(Object label, StringBuilder builder, int value) {
        Log.i(TAG, SharedHelpers.end(builder, label, value));
    }

    public static void logAppendTextObject(Object value, Object label, StringBuilder builder) {
        Log.i(TAG, SharedHelpers.end(builder, label, value));
    }

    public static void logAppendTwoTexts(StringBuilder builder, Object first, Object second) {
        Log.i(TAG, SharedHelpers.end(builder, first, second));
    }

    public static void errorAppendTwoTexts(StringBuilder builder, Object first, Object second) {
        Log.e(TAG, SharedHelpers.end(builder, first, second));
    }

    public static void warnAppendText(StringBuilder builder, Object text) {
        Log.w(TAG, SharedHelpers.end(builder, text));
    }

    // Hash codes: a null value counts 0.

    public static int hashNullable(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int stringHash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** The wall clock that events are timed by: the system clock. */
    public static WallClock defaultWallClock() {
        return new WallClock();
    }

    /** A list of first, then the first count of rest. */
    public static List buildList(String first, String[] rest, int count) {
        List list = new ArrayList(count + 1);
        list.add(first);
        for (int i = 0; i < count; i++) {
            list.add(rest[i]);
        }
        return list;
    }
}
