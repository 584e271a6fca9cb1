package X;

/**
 * Equality and null checks.
 */
public final class ValueChecks {
    private ValueChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // Fails when value is null; position names the value in the message.
    public static void checkNotNull(Object value, int position) {
        if (value == null) {
            throw new NullPointerException("Value " + position + " must not be null");
        }
    }
}
