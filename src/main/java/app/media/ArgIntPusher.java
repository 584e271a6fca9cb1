package app.media;

import java.util.List;

/**
 * Shared helpers: text building and the last element of a stack.
 */
public final class ArgIntPusher {
    private ArgIntPusher() {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static void appendWithInt(String text, StringBuilder builder, int value) {
        builder.append(text).append(value);
    }

    /** Appends the text, then the owner, so that each owner's thread gets its own name. */
    public static void appendContext(Object owner, String text, StringBuilder builder) {
        builder.append(text).append(owner);
    }

    /** Starts a new line: the separator, then the text; returns the builder. */
    public static StringBuilder nextLine(String text, StringBuilder builder, char separator) {
        return builder.append(separator).append(text);
    }

    /** The top of a stack kept as a list. */
    public static Object last(List stack) {
        if (stack.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return stack.get(stack.size() - 1);
    }

    /**
     * Folds a coded value into a running hash that is already multiplied by 31, and multiplies by
     * 31 for the next field. The label is the value's name in the description; the hash uses the value.
     */
    public static int hashLabel(String label, int value, int hash) {
        return (hash + value) * 31;
    }
}
