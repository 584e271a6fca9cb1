package app.media;

/**
 * Steps of a field-by-field hash code.
 */
public final class BooleanHasher {
    private BooleanHasher() {
    }

    /**
     * Adds the boolean's hash (1231 for true, 1237 for false) to acc and scales by 31 for the next
     * field.
     */
    public static int hashBoolean(int acc, boolean value) {
        return (acc + (value ? 1231 : 1237)) * 31;
    }

    /** Folds a flag into a running hash that is already multiplied by 31, and multiplies by 31 for the next field. */
    public static int mix(int acc, boolean value) {
        return hashBoolean(acc, value);
    }

    /** As mix: folds the flag into a hash already multiplied by 31, and multiplies by 31 for the next field. */
    public static int combine(int acc, boolean value) {
        return hashBoolean(acc, value);
    }
}
