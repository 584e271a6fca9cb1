package app.media;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Shared helpers of the service-client code: builders and their endings, errors, boxed flags.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static ByteArrayOutputStream newByteStream() {
        return new ByteArrayOutputStream();
    }

    public static String appendAndBuild(String text, StringBuilder builder, int value) {
        return builder.append(text).append(value).toString();
    }

    public static String concat(String text, StringBuilder builder, int value) {
        return builder.append(text).append(value).toString();
    }

    public static Boolean booleanOf(int value) {
        return Boolean.valueOf(value != 0);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException illegalStateAppending(String text, StringBuilder builder) {
        return new IllegalStateException(builder.append(text).toString());
    }

    public static IllegalArgumentException invalidValue(String value) {
        return new IllegalArgumentException(value);
    }
}
