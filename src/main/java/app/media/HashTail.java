package app.media;

/**
 * The last step of a field-by-field hash code.
 */
public final class HashTail {
    private HashTail() {
    }

    /**
     * Adds the boolean's hash (1231 for true, 1237 for false) as the last field.
     */
    public static int withBoolean(int acc, boolean value) {
        return acc + (value ? 1231 : 1237);
    }
}
