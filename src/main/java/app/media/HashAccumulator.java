package app.media;

/**
 * Steps of a field-by-field hash code.
 */
public final class HashAccumulator {
    private HashAccumulator() {
    }

    /** Adds the value to the running hash. */
    public static int addInt(int hash, int value) {
        return hash + value;
    }
}
