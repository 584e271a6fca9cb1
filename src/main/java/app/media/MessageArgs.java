package app.media;

/**
 * Arguments for formatted messages.
 */
public final class MessageArgs {
    private MessageArgs() {
    }

    public static Object[] asArgs(Object value) {
        return ArrayUtil.arrayOf(value);
    }
}
