package app.media;

/**
 * Steps of a field-by-field hash code.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** Adds the value to the running hash and multiplies by 31 for the next field. */
    public static int mixInt(int hash, int value) {
        return (hash + value) * 31;
    }

    /** Adds the hash of a constant's name to the running hash (its value, which the name stands for, adds nothing more). */
    public static int mixString(String name, int value, int hash) {
        return hash + name.hashCode();
    }
}
