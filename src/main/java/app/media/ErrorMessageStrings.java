package app.media;

import java.util.Map;

/**
 * Shared helpers of the media code that join two strings, end an error message with its cause or
 * with a number (as an exception), or read a Boolean from a map.
 */
public final class ErrorMessageStrings {
    private ErrorMessageStrings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String makeKey(String prefix, String key) {
        return prefix + key;
    }

    public static String formatPair(String first, Object second) {
        return first + second;
    }

    /** The message with the error appended, as a string. */
    public static String appendError(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static String appendMessage(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static String formatCause(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static String buildMessage(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static String format(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static String formatError(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static String describe(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static IllegalStateException newAudioTrackError(String message, StringBuilder builder, int state) {
        return new IllegalStateException(builder.append(message).append(state).toString());
    }

    public static IllegalArgumentException create(String message, StringBuilder builder, int value) {
        return new IllegalArgumentException(builder.append(message).append(value).toString());
    }

    public static IllegalArgumentException formatWithValue(String message, StringBuilder builder, int value) {
        return new IllegalArgumentException(builder.append(message).append(value).toString());
    }

    public static Boolean getBoolean(Map map, String key) {
        return (Boolean) map.get(key);
    }
}
