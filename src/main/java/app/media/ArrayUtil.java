package app.media;

import android.hardware.camera2.CaptureRequest;
import java.util.ArrayList;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared helpers: argument arrays, map and JSON puts, camera request values, text building,
 * counters and small Android look-ups.
 */
public final class ArrayUtil {
    /** Sends the result to the handler as a message of the given kind. */
    public static void dispatch(Handler handler, Object result, int what) {
        handler.obtainMessage(what, result).sendToTarget();
    }

    private ArrayUtil() {
    }

    // Arrays and argument slots.

    /** What the media file holds, read by the loader through the file's URL. */
    public static MediaData loadMediaData(DataSourceInfo loader, java.io.File file) throws java.io.IOException {
        return loader.loadFromUrl(file.toURI().toURL());
    }

    public static Object[] arrayOf(Object value) {
        return new Object[]{value};
    }

    public static Object[] singletonArray(Object value) {
        return new Object[]{value};
    }

    public static void fillArgs(Object first, Object[] args, int firstIndex, Object second, int secondIndex) {
        args[firstIndex] = first;
        args[secondIndex] = second;
    }

    public static void putObjectAndInt(Object value, Object[] args, int valueIndex, int number, int numberIndex) {
        args[valueIndex] = value;
        args[numberIndex] = number;
    }

    /** Stores high at offset and value's low byte after it. */
    public static void putTwoBytes(int high, byte[] data, int offset, int value) {
        data[offset] = (byte) high;
        data[offset + 1] = (byte) value;
    }

    public static Object[] toArray(Collection items) {
        return items.toArray();
    }

    public static String[] toStringArray(Collection items, int size) {
        return (String[]) items.toArray(new String[size]);
    }

    public static int sizeOf(Collection items) {
        return items.size();
    }

    // Maps and JSON.

    public static void putLong(String key, Map map, long value) {
        map.put(key, value);
    }

    public static void putEntry(Object value, String key, Map map) {
        map.put(key, value);
    }

    /** Puts the exception's text under the key. */
    public static void putException(Throwable error, String key, Map map) {
        map.put(key, String.valueOf(error));
    }

    /** Puts the JSON's text under the key. */
    public static void putJson(JSONObject json, String key, Map map) {
        map.put(key, json.toString());
    }

    /** Puts the list's item at the index under the key. */
    public static void putListItem(Object key, Map map, List items, int index) {
        map.put(key, items.get(index));
    }

    public static JSONObject objectAt(JSONArray array, int index) throws JSONException {
        return array.getJSONObject(index);
    }

    public static JSONObject getItem(JSONArray array, int index) throws JSONException {
        return array.getJSONObject(index);
    }

    public static Pair nextEntry(Iterator iterator) {
        return (Pair) iterator.next();
    }

    // Camera requests.

    public static void putValue(CaptureRequest.Builder builder, CaptureRequest.Key key, Object value) {
        builder.set(key, value);
    }

    public static void setRequestValue(CaptureRequest.Builder builder, CaptureRequest.Key key, Object value) {
        builder.set(key, value);
    }

    // Text.

    public static StringBuilder newBuilder(int length, int extra) {
        return new StringBuilder(length + extra);
    }

    public static StringBuilder newBuilderWithCapacity(int length, int extra) {
        return new StringBuilder(length + extra);
    }

    public static void appendArray(StringBuilder builder, Object[] items) {
        builder.append(Arrays.toString(items));
    }

    public static void appendMessage(StringBuilder builder, String message) {
        builder.append(message);
    }

    public static void appendName(String name, StringBuilder builder) {
        builder.append(name);
    }

    public static String format(String template, Object[] args) {
        return String.format(Locale.US, template, args);
    }

    public static String nameOf(Class type) {
        return type.getName();
    }

    public static int firstChar(String text) {
        return text.charAt(0);
    }

    // Numbers and bytes.

    public static long toUnsignedLong(int value) {
        return value & 0xffffffffL;
    }

    /** The value with the byte at the index ORed in at bits 8 to 15. */
    public static int orShiftedByte(byte[] bytes, int index, int value) {
        return value | ((bytes[index] & 0xff) << 8);
    }

    public static AtomicInteger newCounter() {
        return new AtomicInteger();
    }

    public static AtomicInteger newAtomicCounter() {
        return new AtomicInteger();
    }

    // Android.

    public static Integer readInteger(Parcel parcel) {
        return parcel.readInt();
    }

    public static Looper getLooper(HandlerThread thread) {
        return thread.getLooper();
    }

    /** The platform's line separator, which a message ends with. */
    public static String getSeparator() {
        return System.lineSeparator();
    }

    public static void sendMessage(Handler handler, Object payload, int what) {
        handler.obtainMessage(what, payload).sendToTarget();
    }

    /** Releases the display's thread state before the context is destroyed. */
    public static void releaseDisplay(EGLDisplay display) {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
    }

    /** The bytes of URL-safe Base64 text, with or without padding. */
    public static byte[] decodeBase64(String text) {
        return android.util.Base64.decode(text, android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
    }

    /** The hash of the current thread's id, as IntegrityCheck fixed it for the thread that loaded it. */
    public static long computeHash() {
        return CollectionFactory.hashOf(Thread.currentThread().getId());
    }

    /** The name of the current thread, for a message about the thread that a call came on. */
    public static String defaultMessage() {
        return Thread.currentThread().getName();
    }

    /** Writes the low six bits of value as a UTF-8 continuation byte at position. */
    public static void writeContinuation(byte[] out, int value, int position) {
        out[position] = (byte) ((value & 0x3f) | 0x80);
    }

    /** Adds the iterator's next item to the list. */
    public static void addNext(ArrayList list, Iterator iterator) {
        list.add(iterator.next());
    }

    /** Makes no context current on the display, so that its context may be destroyed. */
    public static void releaseCurrent(EGLDisplay display) {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
    }

    /** Makes no context current on the display before its context is destroyed; throws when EGL refuses. */
    public static void checkValid(EGLDisplay display) {
        if (!EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
            throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    /** Marks the named capability as present (or not) in the map. */
    public static void putFlag(String name, Map map, boolean value) {
        map.put(name, value);
    }

    /** Writes an EGL attribute and its value as the second pair of the attribute list. */
    public static void setAttribute(int[] attributes, int attribute, int value) {
        attributes[2] = attribute;
        attributes[3] = value;
    }

    public static Object[] wrap(Object value) {
        return arrayOf(value);
    }

    public static void setObjectAt(String value, Object[] args, int valueIndex, int number, int numberIndex) {
        putObjectAndInt(value, args, valueIndex, number, numberIndex);
    }

    /** Closes a quoted name with its enclosure and puts the name-value separator after it. */
    public static void appendSeparator(StringBuilder builder, String enclosure) {
        builder.append(enclosure).append(':');
    }

    public static AtomicInteger newAtomicInteger() {
        return new AtomicInteger();
    }

    /** What an error thrown off its thread adds to its message: the thread it was called on. */
    public static String errorContext() {
        return Thread.currentThread().getName();
    }

    /** A builder sized for two texts of the given lengths; as {@link #newBuilder(int, int)}. */
    public static StringBuilder newSizedBuilder(int length, int extra) {
        return newBuilder(length, extra);
    }

    /** Whether the logger writes the lines that its log() writes; hands on to LogUtils.isEnabled. */
    public static boolean isLoggingEnabled(LogSink logger) {
        return LogUtils.isEnabled(logger);
    }

    /** Whether the logger writes warnings. */
    public static boolean isLoggable(LogOutput logger) {
        return logger.isLoggable(Log.WARN);
    }

    /** Puts the track's fields, as the text that its toString writes them in, under key. */
    public static void putTrackFields(MediaTrackInfo trackInfo, String key, Map map) {
        map.put(key, String.valueOf(trackInfo));
    }

    /** An array for one string. */
    public static String[] newStringArray() {
        return new String[1];
    }

    /** Logs a warning under the tag: the template filled with the arguments. */
    public static void logFormatted(String template, String tag, Object[] args) {
        android.util.Log.w(tag, format(template, args));
    }

    /** Appends the text to the builder and hands the error back. */
    public static Throwable buildError(Throwable error, String text, StringBuilder builder) {
        builder.append(text);
        return error;
    }

    /** The label and then the value, appended to the builder, as text. */
    public static String formatWith(Object value, String label, StringBuilder builder) {
        return builder.append(label).append(value).toString();
    }

    /** Checks that the transaction's parcel begins with the binder's interface token. */
    public static void wrapFieldThrowable(Binder binder, Parcel data) {
        data.enforceInterface(binder.getInterfaceDescriptor());
    }

    /** Writes a char as two bytes, big-endian: high (its upper byte) at offset, then its lower byte. */
    public static void writeChar(int high, byte[] bytes, int offset, char c) {
        bytes[offset] = (byte) high;
        bytes[offset + 1] = (byte) c;
    }

    /** The current thread's stack, one frame a line, for a diagnostic message. */
    public static String dump() {
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            builder.append('\n').append(element);
        }
        return builder.toString();
    }
}
