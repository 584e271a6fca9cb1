package app.media;

import java.nio.BufferOverflowException;

/**
 * Text-building helpers of the generated toString methods and of error messages. A toString that
 * ends with a field closes the text with ')'.
 */
public final class BuilderUtil {
    private BuilderUtil() {
    }

    /** Appends the text; the same job as TextAppender.append, under the name FrameMeta uses. */
    public static void append(StringBuilder builder, String text) {
        TextAppender.append(builder, text);
    }

    public static StringBuilder withCapacity(int capacity) {
        return new StringBuilder(capacity);
    }

    public static String appendAndClose(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendAndBuild(Object value, StringBuilder builder) {
        return appendAndClose(value, builder);
    }

    public static String appendAndToString(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String appendLastValue(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finishWithObject(Object value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finish(int value, StringBuilder builder) {
        return builder.append(value).append(')').toString();
    }

    public static String finish(Object value, StringBuilder builder) {
        return finishWithObject(value, builder);
    }

    public static String buildWith(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    public static void appendValue(StringBuilder builder, String value) {
        builder.append(value);
    }

    /** An IllegalStateException whose message is the builder's text followed by the given text. */
    public static IllegalStateException buildException(String text, StringBuilder builder) {
        return new IllegalStateException(builder.append(text).toString());
    }

    /** An IllegalStateException whose message is the given text followed by the builder's text. */
    public static IllegalStateException newException(String text, StringBuilder builder) {
        return new IllegalStateException(text + ((CharSequence) builder));
    }

    /** Thrown when a buffer holds fewer bytes than needed; the message ends with the bytes remaining. */
    public static RuntimeException newBufferOverflow(StringBuilder builder, int remaining) {
        BufferOverflowException exception = new BufferOverflowException();
        exception.initCause(new IllegalStateException(builder.append(remaining).toString()));
        return exception;
    }

    public static String finishWithInt(StringBuilder builder, int value) {
        return builder.append(value).append(')').toString();
    }

    /**
     * The high bit of each control byte of the group that marks an empty or deleted slot (0x80 or
     * 0xFE) is kept and the other bits cleared, except in full slots, whose high bit is clear anyway.
     */
    public static long controlBits(long group) {
        return group & (~group << 7);
    }

    /** The eight control bytes that start at the slot index, read across two longs when they straddle. */
    public static long loadGroup(long[] controlBytes, int index) {
        int offset = index >> 3;
        int startBit = (index & 7) << 3;
        if (startBit == 0) {
            return controlBytes[offset];
        }
        return (controlBytes[offset] >>> startBit) | (controlBytes[offset + 1] << (64 - startBit));
    }
}
