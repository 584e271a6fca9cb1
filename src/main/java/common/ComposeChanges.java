package common;

/**
 * Makes the argument errors of the common classes.
 */
public final class ComposeChanges {
    private ComposeChanges() {}

    /** Finishes the message with text and makes the IllegalArgumentException to throw. */
    public static IllegalArgumentException newException(String text, StringBuilder message) {
        message.append(text);
        return new IllegalArgumentException(message.toString());
    }
}
