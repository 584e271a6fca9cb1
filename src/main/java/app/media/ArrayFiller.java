package app.media;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Shared helpers: message and log text, argument slots, list look-ups and waiting on a latch.
 */
public final class ArrayFiller {
    private ArrayFiller() {
    }

    /** The composition item at that index of a track's items. */
    public static MediaOption elementAt(List items, int index) {
        return (MediaOption) items.get(index);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder emptyBuilder() {
        return new StringBuilder();
    }

    // Text.

    public static String appendAndBuild(Object value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static void appendWithUri(java.net.URI uri, String text, StringBuilder builder) {
        builder.append(text).append(uri);
    }

    /** The text, then the value in hexadecimal. */
    public static void appendInt(String text, StringBuilder builder, int value) {
        builder.append(text).append(Integer.toHexString(value));
    }

    public static void appendWithInt(String text, StringBuilder builder, int value) {
        builder.append(text).append(value);
    }

    /** The text, then the value. */
    public static void appendBoth(Object value, String text, StringBuilder builder) {
        builder.append(text).append(value);
    }

    public static void appendLabel(Object value, String text, StringBuilder builder) {
        builder.append(text).append(value);
    }

    public static void appendDescription(Object value, String text, StringBuilder builder) {
        builder.append(text).append(value);
    }

    /** Starts an object's description with its leading text. */
    public static void appendStart(Object owner, String text, StringBuilder builder) {
        builder.append(text);
    }

    /** Appends a header and the delimiter that follows it; returns the builder. */
    public static StringBuilder appendHeader(String text, StringBuilder builder, char delimiter) {
        return builder.append(text).append(delimiter);
    }

    /** Appends the separator and the argument at the index; returns the next index. */
    public static int appendNext(String separator, StringBuilder builder, Object[] args, int index) {
        builder.append(separator).append(args[index]);
        return index + 1;
    }

    /** The text followed by the name, in a builder sized for both. */
    public static String join(String text, String name, int nameLength) {
        return new StringBuilder(text.length() + nameLength).append(text).append(name).toString();
    }

    // Logging.

    public static void appendAndLogError(StringBuilder builder, String text, String tag) {
        Log.e(tag, builder.append(text).toString());
    }

    public static void logAppend(StringBuilder builder, String text, String tag) {
        Log.e(tag, builder.append(text).toString());
    }

    public static void appendWithTag(StringBuilder builder, String value, String tag) {
        Log.w(tag, builder.append(value).toString());
    }

    public static void warn(StringBuilder builder, String text, String tag) {
        Log.w(tag, builder.append(text).toString());
    }

    // Argument slots.

    public static void storeAt(Object value, Object[] args, int index) {
        args[index] = value;
    }

    public static void putAt12And13(Object first, Object second, Object[] values) {
        values[12] = first;
        values[13] = second;
    }

    /** A two-slot array with the value at the index. */
    public static Object[] withValueAt(Object value, int index) {
        Object[] values = new Object[2];
        values[index] = value;
        return values;
    }

    // Lists and entries.

    /** The entry's key, as text. */
    public static String getKey(java.util.Map.Entry entry) {
        return (String) entry.getKey();
    }

    public static float getAt(List values, int index) {
        return ((Number) values.get(index)).floatValue();
    }

    public static float getFloat(List values, int index) {
        return ((Number) values.get(index)).floatValue();
    }

    public static float getZoomRatio(List values, int index) {
        return ((Number) values.get(index)).floatValue();
    }

    /** A new list with room for the items and the given number more. */
    public static List withCapacity(List items, int extra) {
        return new ArrayList(items.size() + extra);
    }

    public static int parseEntryInt(Map.Entry entry) {
        return Integer.parseInt((String) entry.getValue());
    }

    public static boolean isPresent(Method method) {
        return method != null;
    }

    /** Waits for the latch; an interrupt ends the wait and is kept on the thread. */
    public static void awaitLatch(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Writes the char of a two-byte UTF-8 sequence: five bits of the lead, six of the next. */
    public static void writeTwoByteChar(byte lead, byte second, char[] out, int pos) {
        out[pos] = (char) (((lead & 0x1f) << 6) | (second & 0x3f));
    }

    // Camera capabilities and session features, read by key.

    /** The value for the key in camera capabilities or in session features. */
    private static Object valueOf(CameraKey key, Object holder) {
        if (holder instanceof CapabilitiesBase) {
            return ((CapabilitiesBase) holder).get(key);
        }
        if (holder instanceof CameraSessionFeatures) {
            return ((CameraSessionFeatures) holder).getValue(key);
        }
        return null;
    }

    public static boolean isSupported(CameraKey key, Object holder) {
        return Boolean.TRUE.equals(valueOf(key, holder));
    }

    public static boolean supports(CameraKey key, Object holder) {
        return Boolean.TRUE.equals(valueOf(key, holder));
    }

    public static boolean supportsFeature(CameraKey key, Object holder) {
        return Boolean.TRUE.equals(valueOf(key, holder));
    }

    public static boolean hasCapability(CameraKey key, Object holder) {
        return Boolean.TRUE.equals(valueOf(key, holder));
    }

    public static boolean hasFlag(CameraKey key, Object holder) {
        return Boolean.TRUE.equals(valueOf(key, holder));
    }

    public static boolean getFlag(CameraKey key, Object holder) {
        return Boolean.TRUE.equals(valueOf(key, holder));
    }

    public static boolean getBoolean(CameraKey key, Object holder) {
        return Boolean.TRUE.equals(valueOf(key, holder));
    }

    /** A number capability; zero when the camera does not describe it. */
    public static int getInt(CameraKey key, Object holder) {
        Object value = valueOf(key, holder);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public static float getFloatValue(CameraKey key, Object holder) {
        Object value = valueOf(key, holder);
        return value == null ? 0.0F : ((Number) value).floatValue();
    }

    public static float getRatio(CameraKey key, Object holder) {
        Object value = valueOf(key, holder);
        return value == null ? 0.0F : ((Number) value).floatValue();
    }

    /** The value for the key, as the type it is stored under. */
    public static <T> T fill(CameraKey key, Object holder) {
        return (T) valueOf(key, holder);
    }

    // TLS alerts: an SSLException with the alert to send, 80 being internal_error.

    public static TlsAlertException newTlsAlert(String message, byte alert) {
        return new TlsAlertException(new javax.net.ssl.SSLException(message), alert);
    }

    public static TlsAlertException newTlsAlertWithCause(String message, Throwable cause, byte alert) {
        return new TlsAlertException(new javax.net.ssl.SSLException(message, cause), alert);
    }

    public static TlsAlertException wrapIOException(java.io.IOException cause) {
        return new TlsAlertException(new javax.net.ssl.SSLException(cause), (byte) 80);
    }

    public static TlsAlertException createAlert(String message, byte alert) {
        return new TlsAlertException(new javax.net.ssl.SSLException(message), alert);
    }

    public static TlsAlertException createException(String message, byte alert) {
        return new TlsAlertException(new javax.net.ssl.SSLException(message), alert);
    }

    public static TlsAlertException nullArgument(String message, byte alert) {
        return new TlsAlertException(new javax.net.ssl.SSLException(message), alert);
    }

    public static TlsAlertException createExceptionWithCause(String message, Throwable cause, byte alert) {
        return new TlsAlertException(new javax.net.ssl.SSLException(message, cause), alert);
    }

    public static TlsAlertException wrapException(Throwable cause) {
        return new TlsAlertException(new javax.net.ssl.SSLException(cause), (byte) 80);
    }

    public static TlsAlertException newAlert(String message, byte alert) {
        return createAlert(message, alert);
    }

    public static TlsAlertException newAlertWithCause(String message, Throwable cause, byte alert) {
        return createExceptionWithCause(message, cause, alert);
    }

    public static TlsAlertException wrapAlert(Throwable cause) {
        return wrapException(cause);
    }

    public static Throwable causeOf(Throwable error) {
        return error.getCause();
    }

    public static void appendExtension(HandshakeExtension extension, String text, StringBuilder builder) {
        builder.append(text).append(extension);
    }

    public static TlsAlertException wrapCloneFailure(Throwable cause) {
        return new TlsAlertException(new javax.net.ssl.SSLException(cause), (byte) 80);
    }

    public static Object last(List values) {
        return values.get(values.size() - 1);
    }

    /** A builder of the given capacity that starts with the character. */
    public static StringBuilder messageBuilder(int capacity, char c) {
        return new StringBuilder(capacity).append(c);
    }

    public static void appendTo(android.net.Uri uri, String text, StringBuilder builder) {
        builder.append(text).append(uri);
    }

    public static void appendTo(java.net.URL url, String text, StringBuilder builder) {
        builder.append(text).append(url);
    }

    public static void pushArg(Object[] args, int value) {
        args[1] = value;
    }

    /** Appends the prefix, then the value. */
    public static void appendObject(Object value, String prefix, StringBuilder builder) {
        builder.append(prefix).append(value);
    }

    /** Hash of a float field: its bits unless the comparison with zero says it is zero. */
    public static int floatHash(int compareToZero, float value) {
        return compareToZero != 0 ? Float.floatToIntBits(value) : 0;
    }

    /** The last event of a buffer of events, the one that a later event ends. */
    public static org.json.JSONObject wrapArray(org.json.JSONArray events) throws org.json.JSONException {
        return events.getJSONObject(events.length() - 1);
    }

    /** A two-place argument array with value at index. */
    public static Object[] arrayStartingWith(Object value, int index) {
        return withValueAt(value, index);
    }

    public static void fill(Object value, Object[] array, int index) {
        storeAt(value, array, index);
    }

    public static void setThirdInt(Object[] values, int value) {
        ArrayFill.setThirdInt(values, value);
    }
}
