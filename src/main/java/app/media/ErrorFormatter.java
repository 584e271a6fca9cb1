package app.media;

import java.io.UnsupportedEncodingException;

/**
 * Error message and text-encoding helpers of the media code.
 */
public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static IllegalStateException buildException(String message, StringBuilder builder, int value) {
        return new IllegalStateException(builder.append(message).append(value).toString());
    }

    public static String format(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static String formatWith(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static IllegalArgumentException newFormatted(String format, Object[] args) {
        return new IllegalArgumentException(String.format(format, args));
    }

    /** {@code text}'s bytes in the named charset. */
    public static byte[] getBytes(String charsetName, String text) {
        return text.getBytes(java.nio.charset.Charset.forName(charsetName));
    }

    public static byte[] encode(String charsetName, String text) throws UnsupportedEncodingException {
        return text.getBytes(charsetName);
    }
}
