package app.media;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;

import com.google.common.io.BaseEncoding;

import java.io.File;
import java.nio.Buffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Triple;

/**
 * Shared helpers: text building, argument slots, threads and handlers, byte encoding, hashes and
 * small look-ups.
 */
public final class ArrayBuilder {
    private ArrayBuilder() {
    }

    // Spacing: sizes travel as raw double bits of their dp value.

    /** The small spacing, 8dp. */
    public static long smallSpacing() {
        return Double.doubleToRawLongBits(8.0);
    }

    /** The standard spacing, 16dp. */
    public static long standardSpacing() {
        return Double.doubleToRawLongBits(16.0);
    }

    /** The large spacing, 24dp. */
    public static long largeSpacing() {
        return Double.doubleToRawLongBits(24.0);
    }

    // Text.

    /** A new, empty hash map. */
    public static Map newHashMap() {
        return new java.util.HashMap();
    }

    public static void appendText(StringBuilder builder, String text) {
        builder.append(text);
    }

    public static void appendTo(StringBuilder builder, String text) {
        builder.append(text);
    }

    public static void appendLabel(StringBuilder builder, String text) {
        builder.append(text);
    }

    public static void appendField(StringBuilder builder, String text) {
        builder.append(text);
    }

    public static void appendName(StringBuilder builder, String name) {
        builder.append(name);
    }

    /** Appends the marker and returns the line break that ends an entry. */
    public static char appendMarker(String marker, StringBuilder builder) {
        builder.append(marker);
        return '\n';
    }

    public static char nextChar(String text, StringBuilder builder) {
        builder.append(text);
        return '\n';
    }

    public static char pickDelimiter(String text, StringBuilder builder) {
        builder.append(text);
        return '\n';
    }

    public static char startEntry(String text, StringBuilder builder) {
        builder.append(text);
        return '\n';
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    /** A builder for a message about the value. */
    public static StringBuilder builderFor(Object value) {
        return new StringBuilder();
    }

    /** Closes a generated description with ')'. */
    public static String build(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static String finishText(StringBuilder builder) {
        return builder.toString();
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static String describeCode(StringBuilder builder) {
        return builder.toString();
    }

    public static IllegalStateException buildException(StringBuilder builder) {
        return new IllegalStateException(builder.toString());
    }

    /** Bytes as Base64 text without line breaks. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The byte string's bytes as text in the given encoding. */
    public static String encode(BaseEncoding encoding, ImmutableByteString bytes) {
        return encoding.encode(bytes.toByteArray());
    }

    public static void logWarning(String tag, String message, String context) {
        Log.w(tag, context + " " + message);
    }

    // Argument and hash slots.

    public static void putAt1(Object[] values, Object value) {
        values[1] = value;
    }

    public static void setSecondBoolean(Object[] values, boolean value) {
        values[1] = value;
    }

    public static void putBoolean(Object[] values, boolean value) {
        values[1] = value;
    }

    public static void putAt3(Object[] values, Object value) {
        values[3] = value;
    }

    public static void setBoolean(Object[] values, boolean value) {
        values[3] = value;
    }

    public static void putInt(Object[] values, int value) {
        values[3] = value;
    }

    public static void putAt4(Object[] values, Object value) {
        values[4] = value;
    }

    public static void putAt6(Object[] values, Object value) {
        values[6] = value;
    }

    public static void putAt7(Object[] values, Object value) {
        values[7] = value;
    }

    public static void putIntArg(Object[] values, int value) {
        values[11] = value;
    }

    /** Stores the two keys at their slots and returns the set of all the keys. */
    public static Set setOf(Object first, Object second, Object[] keys, int firstIndex, int secondIndex) {
        keys[firstIndex] = first;
        keys[secondIndex] = second;
        return new HashSet(Arrays.asList(keys));
    }

    public static String[] newStringArray(int size) {
        return new String[size];
    }

    // Threads and handlers.

    public static Thread current() {
        return Thread.currentThread();
    }

    public static Thread mainThread() {
        return Looper.getMainLooper().getThread();
    }

    public static Thread getMainThread() {
        return Looper.getMainLooper().getThread();
    }

    /** A throwable whose stack trace is the caller's. */
    public static Throwable currentThrowable() {
        return new Throwable();
    }

    public static Handler handlerOf(HandlerThread thread) {
        return new Handler(thread.getLooper());
    }

    /** A handler on the started thread's looper. */
    public static Handler wrap(HandlerThread thread) {
        return new Handler(thread.getLooper());
    }

    // Numbers, hashes and look-ups.

    /** Whether the element at index of the list equals value (value is not null). */
    public static boolean elementEquals(Object value, ImmutableList2 list, int index) {
        return value.equals(list.get(index));
    }

    public static boolean toBoolean(int value) {
        return value != 0;
    }

    /** A flow id: the first number in the high 32 bits, the second in the low 32 bits. */
    public static long generateId(int high, int low) {
        return ((long) high << 32) | (low & 0xffffffffL);
    }

    public static int mixLong(long value, int hash) {
        return (hash + Long.hashCode(value)) * 31;
    }

    public static Integer identityKey(Object value) {
        return System.identityHashCode(value);
    }

    /** The size, kept between the lower bound and the most allowed. */
    public static int resolveAtMost(int size, int most, int least) {
        return Math.max(least, Math.min(size, most));
    }

    public static Iterator keyIterator(Map map) {
        return map.keySet().iterator();
    }

    public static long fileSize(String path) {
        return new File(path).length();
    }

    /** Marks the given number of bytes of the buffer as read. */
    public static void consume(Buffer buffer, int count) {
        buffer.position(buffer.position() + count);
    }

    /**
     * Zero when a four-byte UTF-8 lead byte and the byte after it may start a sequence: the lead
     * is at most F4, after F0 the second byte is at least 0x90 (no overlong form) and after F4 it
     * is below 0x90 (nothing above U+10FFFF).
     */
    public static int fourByteLeadCheck(byte lead, byte second) {
        return ((lead << 28) + (second + 0x70)) >> 30;
    }

    /** The length of the file at the path, 0 when there is none. */
    public static long fileLength(String path) {
        return new java.io.File(path).length();
    }

    public static Handler newHandler(HandlerThread thread) {
        return handlerOf(thread);
    }

    /** Writes the mark of a parcelable that follows (1) and says that it did. */
    public static boolean writeFlag(Parcel parcel) {
        parcel.writeInt(1);
        return true;
    }

    /** Reads a bundle with the class loader of the given class. */
    public static Bundle readBundle(Parcel parcel, Class<?> owner) {
        return parcel.readBundle(owner.getClassLoader());
    }

    /** Closes the record's text with ')' and returns it. */
    public static String builderToString(StringBuilder builder) {
        return builder.append(')').toString();
    }

    /** The same value three times: a grey colour's three channels. */
    public static Triple triple(float value) {
        return new Triple(Float.valueOf(value), Float.valueOf(value), Float.valueOf(value));
    }

    /** Two values together: a range's two ends. */
    public static Pair4 pair(Object first, float second) {
        return new Pair4(first, Float.valueOf(second));
    }

    /** Adds a field's hash to the running hash. */
    public static int addHash(int hash, int fieldHash) {
        return hash + fieldHash;
    }

    public static int toInt(Object value) {
        return ArrayBounds.toInt(value);
    }

    /** The lowest frame rate that an encoder is taken to support where it does not tell: one frame a second. */
    public static double getMinFrameRate() {
        return 1.0;
    }

    /** The index record of the buffer's current entry (the one its flags byte names). */
    public static IndexRecord currentRecord(FileBackedBuffer buffer, List records) {
        return (IndexRecord) records.get(buffer.flags);
    }

    /** Logs a warning under the tag; the level says how serious it is. */
    public static void warn(Integer level, String message, String tag) {
        android.util.Log.w(tag, message);
    }
}
