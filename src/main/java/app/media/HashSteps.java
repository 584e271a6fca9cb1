package app.media;

/**
 * Hash steps of the generated hashCode methods.
 */
public final class HashSteps {
    private HashSteps() {
    }

    /** Adds a flag as the last field of a running hash (1231 for true, 1237 for false, as Boolean.hashCode). */
    public static int addBoolean(int hash, boolean value) {
        return hash + Boolean.hashCode(value);
    }
}
