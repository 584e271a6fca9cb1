package app.media;

import android.view.View;

import java.io.File;

/**
 * Shared helpers of the media code: paths built on a builder, unboxed values, and messages and errors that
 * name a key, a value or its type.
 */
public final class DirUtils {
    private DirUtils() {
    }

    /** The file at the builder's path followed by {@code name}. */
    public static File childFile(String name, StringBuilder path) {
        return new File(path.append(name).toString());
    }

    public static File resolveFile(String name, StringBuilder path) {
        return new File(path.append(name).toString());
    }

    /** The long that a bound entry is built with, for the given context. */
    public static long unboxLong(Object value, ContextHandle context) {
        return ((Number) value).longValue();
    }

    public static int unboxInt(Object value, View view) {
        return ((Number) value).intValue();
    }

    public static String appendToString(StringBuilder builder, float value) {
        return builder.append(value).toString();
    }

    public static String appendFloatAndClose(StringBuilder builder, float value) {
        return builder.append(value).append(')').toString();
    }

    public static String finish(StringBuilder builder, float value) {
        return builder.append(value).append(')').toString();
    }

    /** Appends "message read, separator, expected" for a record whose length was not the one expected. */
    public static void appendLengthMismatch(String message, String separator, StringBuilder builder, int read, int expected) {
        builder.append(message).append(read).append(separator).append(expected);
    }

    public static void appendObjectType(Object value, String message, StringBuilder builder) {
        builder.append(message).append(value == null ? "null" : value.getClass().getName());
    }

    public static IllegalArgumentException typeError(Object value, String message, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(message).append(value).toString());
    }

    public static IllegalArgumentException typeMismatch(Object type, String message, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(message).append(type).toString());
    }

    public static IllegalArgumentException illegalArgument(Object value, String message, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(message).append(value).toString());
    }

    public static IllegalArgumentException newDuplicateKeyException(Object key, String message, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(message).append(key).toString());
    }

    public static IllegalArgumentException newValueException(Object value, String message, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(message).append(value).toString());
    }

    public static IllegalStateException newIllegalStateWithKey(Object key, String message, StringBuilder builder) {
        return new IllegalStateException(builder.append(message).append(key).toString());
    }

    public static IllegalStateException missingParam(Object key, String message, StringBuilder builder) {
        return new IllegalStateException(builder.append(message).append(key).toString());
    }

    /** Writes a fieldless parcelable's content: the marker 1, which its creator reads back. */
    public static void writeEmpty(android.os.Parcel dest) {
        dest.writeInt(1);
    }
}
