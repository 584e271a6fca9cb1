package common;

/**
 * Builds the messages and errors of the common classes.
 */
public final class CoreUtils {
    private CoreUtils() {}

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /** Finishes the message with text and makes the IllegalStateException to throw. */
    public static IllegalStateException illegalState(String text, StringBuilder message) {
        message.append(text);
        return new IllegalStateException(message.toString());
    }

    public static java.util.ArrayList newArrayList() {
        return app.media.CommonUtil.newArrayList();
    }
}
