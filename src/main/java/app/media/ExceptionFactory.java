package app.media;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Shared helpers of the media code that end a message builder: each appends its last part and makes the
 * message, or the exception that carries it.
 */
public final class ExceptionFactory {
    private ExceptionFactory() {
    }

    public static IllegalStateException newException(String message, StringBuilder builder) {
        return new IllegalStateException(builder.append(message).toString());
    }

    public static IllegalStateException create(String message, StringBuilder builder) {
        return new IllegalStateException(builder.append(message).toString());
    }

    /** An argument that is refused, with the message. */
    public static IllegalArgumentException create(String message) {
        return Errors.createException(message);
    }

    public static IllegalStateException illegalState(String message, StringBuilder builder) {
        return new IllegalStateException(builder.append(message).toString());
    }

    public static IllegalStateException withMessage(String message, StringBuilder builder) {
        return new IllegalStateException(builder.append(message).toString());
    }

    public static IllegalStateException missing(String name, StringBuilder builder) {
        return new IllegalStateException(builder.append(name).toString());
    }

    public static IllegalStateException createException(String code, StringBuilder builder) {
        return new IllegalStateException(builder.append(code).toString());
    }

    public static IllegalStateException withSuffix(String code, StringBuilder builder) {
        return new IllegalStateException(builder.append(code).toString());
    }

    public static IllegalArgumentException newParseException(String part, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(part).toString());
    }

    public static IllegalArgumentException withCount(String message, StringBuilder builder, int count) {
        return new IllegalArgumentException(builder.append(message).append(count).toString());
    }

    public static IllegalStateException newIllegalStateException(StringBuilder builder) {
        return new IllegalStateException(builder.toString());
    }

    public static IllegalArgumentException illegalArgument(StringBuilder builder) {
        return new IllegalArgumentException(builder.toString());
    }

    public static IllegalStateException fromMessage(StringBuilder builder) {
        return new IllegalStateException(builder.toString());
    }

    public static IllegalArgumentException newUnsupportedTypeException(StringBuilder builder) {
        return new IllegalArgumentException(builder.toString());
    }

    public static NullPointerException nullValue() {
        return new NullPointerException();
    }

    public static java.util.NoSuchElementException missingValue() {
        return new java.util.NoSuchElementException();
    }

    /** The builder with {@code detail} and the closing character appended, as a string. */
    public static String finishDescription(String detail, StringBuilder builder, char end) {
        return builder.append(detail).append(end).toString();
    }

    public static String join(String text, StringBuilder builder, char end) {
        return builder.append(text).append(end).toString();
    }

    /** {@code builder}'s text, the separator and {@code part}'s text. */
    public static String finish(StringBuilder part, StringBuilder builder, String separator) {
        return builder.append(separator).append((CharSequence) part).toString();
    }

    public static String finish(StringBuilder part, StringBuilder builder, char separator) {
        return builder.append(separator).append((CharSequence) part).toString();
    }

    public static StringBuilder chain(StringBuilder builder, StringBuilder part) {
        return builder.append((CharSequence) part);
    }

    public static int intAt(AbstractList list, int index) {
        return ((Integer) list.get(index)).intValue();
    }

    public static Iterator iterate(Collection collection) {
        return collection.iterator();
    }

    public static Iterator iteratorOf(Iterable iterable) {
        return iterable.iterator();
    }
}
