package app.media;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Shared helpers of the media code: text of values, builder endings, log lines built from a
 * builder, new exceptions with their messages, presence checks, hash codes of nullable values and
 * argument-array slots.
 */
public final class ValueUtil {
    /** Tag of the log lines written here. */
    private static final String TAG = "media";

    private ValueUtil() {
    }

    // Text of values and builder endings.

    public static String asString(Object value) {
        return String.valueOf(value);
    }

    public static String stringOrNull(Object value) {
        return value == null ? null : value.toString();
    }

    public static String concat(String prefix, String name) {
        return prefix.concat(name);
    }

    public static String combine(String separator, Object value) {
        return separator + value;
    }

    public static void appendTo(StringBuilder builder, Object text) {
        builder.append(text);
    }

    public static void appendText(StringBuilder builder, Object text) {
        builder.append(text);
    }

    public static void append(StringBuilder builder, Object text) {
        builder.append(text);
    }

    public static void append(Object text, StringBuilder builder) {
        builder.append(text);
    }

    public static void appendLine(StringBuilder builder, Object text) {
        builder.append(text);
    }

    public static void appendMessage(StringBuilder builder, Object text) {
        builder.append(text);
    }

    public static void appendPair(Object label, Object first, Object second, StringBuilder builder) {
        builder.append(label).append(first).append(second);
    }

    public static void appendTemplate(Object prefix, Object name, Object suffix, StringBuilder builder) {
        builder.append(prefix).append(name).append(suffix);
    }

    public static void appendAll(Object label, Object first, Object second, StringBuilder builder) {
        builder.append(label).append(first).append(second);
    }

    public static String appendValue(Object value, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String appendValue(StringBuilder builder, Object value) {
        return SharedHelpers.end(builder, value);
    }

    public static String appendAndBuild(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String appendAndClose(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value, ")");
    }

    public static String appendStringAndClose(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value, ")");
    }

    public static String appendStringAndBuild(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value);
    }

    public static String finishWith(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String finishWithString(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value, ")");
    }

    public static String finishString(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value);
    }

    public static String describe(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value);
    }

    public static String toLabeledString(Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label);
    }

    public static String appendFlag(Object label, Object text, boolean flag) {
        return String.valueOf(label) + text + flag;
    }

    public static String formatFlagMessage(Object label, StringBuilder builder, boolean flag) {
        return SharedHelpers.end(builder, label, flag);
    }

    public static String[] toStringArray(Collection values, int size) {
        return (String[]) values.toArray(new String[size]);
    }

    // Log lines built from a builder.

    public static void logError(Throwable error, Object label, StringBuilder builder) {
        Log.e(TAG, SharedHelpers.end(builder, label), error);
    }

    public static void logError(String tag, StringBuilder builder, Throwable error) {
        Log.e(tag, builder.toString(), error);
    }

    public static void logWarning(StringBuilder builder, Object text) {
        Log.w(TAG, SharedHelpers.end(builder, text));
    }

    public static void logWarn(StringBuilder builder, Object text) {
        Log.w(TAG, SharedHelpers.end(builder, text));
    }

    public static void logInfo(StringBuilder builder, Object text) {
        Log.i(TAG, SharedHelpers.end(builder, text));
    }

    public static void logAppended(StringBuilder builder, Object text) {
        Log.i(TAG, SharedHelpers.end(builder, text));
    }

    public static void logValue(StringBuilder builder, Object label, Object value) {
        Log.w(TAG, SharedHelpers.end(builder, label, value));
    }

    public static void appendAndLog(StringBuilder builder, Object text) {
        Log.i(TAG, SharedHelpers.end(builder, text));
    }

    public static void appendAndLog(Throwable error, Object label, StringBuilder builder) {
        Log.e(TAG, SharedHelpers.end(builder, label), error);
    }

    public static void appendThrowable(Throwable error, Object label, StringBuilder builder) {
        Log.w(TAG, SharedHelpers.end(builder, label), error);
    }

    public static void appendError(Throwable error, Object label, StringBuilder builder) {
        Log.e(TAG, SharedHelpers.end(builder, label), error);
    }

    public static void appendError(String tag, StringBuilder builder, Throwable error) {
        Log.e(tag, builder.toString(), error);
    }

    public static void appendMessageThrowable(Object label, Object message, StringBuilder builder, Throwable error) {
        Log.e(TAG, SharedHelpers.end(builder, label, message), error);
    }

    public static void appendMessageThrowable(Object label, Object message, Object details, Throwable error) {
        Log.e(TAG, String.valueOf(label) + message + details, error);
    }

    // New exceptions with their messages.

    public static NullPointerException missingValue() {
        return new NullPointerException();
    }

    public static IllegalArgumentException indexedException(Object label, StringBuilder builder, Object value) {
        return new IllegalArgumentException(SharedHelpers.end(builder, label, value));
    }

    public static IndexOutOfBoundsException rangeError(Object label, StringBuilder builder, int value) {
        return new IndexOutOfBoundsException(SharedHelpers.end(builder, label, value));
    }

    public static IllegalArgumentException buildException(Object label, StringBuilder builder, int value) {
        return new IllegalArgumentException(SharedHelpers.end(builder, label, value));
    }

    public static IllegalArgumentException formatException(Object label, Object message, int value) {
        return new IllegalArgumentException(String.valueOf(label) + message + value);
    }

    public static IllegalStateException newUnknownTypeException(Object label, StringBuilder builder, int value) {
        return new IllegalStateException(SharedHelpers.end(builder, label, value));
    }

    // Presence checks and conversions.

    public static boolean isPresent(Object value) {
        return value != null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean hasValue(Object value) {
        return value != null;
    }

    public static boolean isSet(Object value) {
        return value != null;
    }

    public static boolean isValid(Object value) {
        return value != null;
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() != 0;
    }

    public static boolean toBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    /** A media retriever's flag: true for its text "yes" (or a true Boolean). */
    public static boolean parseFlag(Object value) {
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : "yes".equals(value);
    }

    public static boolean isFrontFacing(int facing) {
        return facing == 1;
    }

    public static Iterator valuesIterator(Object map) {
        return ((Map) map).values().iterator();
    }

    /** The map's values, in its iteration order. */
    public static Iterator iterator(Map map) {
        return map.values().iterator();
    }

    public static boolean isSurfaceUsable(android.view.Surface surface) {
        return surface != null && surface.isValid();
    }

    public static Iterator entryIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static SharedPreferences.Editor edit(SharedPreferences prefs) {
        return prefs.edit();
    }

    public static long getLong(SharedPreferences prefs, String key) {
        return prefs.getLong(key, 0L);
    }

    public static void putLongSecond(Object[] values, long value) {
        values[1] = Long.valueOf(value);
    }

    public static void setSecondLong(Object[] values, long value) {
        values[1] = Long.valueOf(value);
    }

    // Hash codes: a null value counts 0.

    public static int hashOf(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int hashOfString(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int hashCodeOrZero(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int hashOrZero(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int nullSafeHash(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int nullableHash(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int nullableHashCode(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int nullableStringHash(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    /** The app's context holder, as registered with SubjectFactory under its id (0x104CA). */
    public static AppContext appContext() {
        return (AppContext) SharedServiceRegistry.getInstance(0x104CA);
    }
}
