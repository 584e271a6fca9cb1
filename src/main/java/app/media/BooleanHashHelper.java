package app.media;

/**
 * Hash steps of the generated hashCode methods: a boolean hashes as 1231 (true) or 1237 (false).
 */
public final class BooleanHashHelper {
    private BooleanHashHelper() {
    }

    /** Moves the running hash on one step and adds the boolean's hash. */
    public static int combine(int hash, boolean value) {
        return hash * 31 + (value ? 1231 : 1237);
    }

    public static int hash(float hash, boolean value) {
        return ((int) hash) * 31 + (value ? 1231 : 1237);
    }

    /** Moves the running hash on one step, adds the boolean's hash, and moves it on again. */
    public static int chainBooleanHash(int hash, boolean value) {
        return (hash * 31 + (value ? 1231 : 1237)) * 31;
    }
}
