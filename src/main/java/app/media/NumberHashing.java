package app.media;

/** Hashes of number values. */
public final class NumberHashing {
    private NumberHashing() {
    }

    /** The hash of a double, as {@link Double#hashCode(double)} gives it. */
    public static int hashDouble(double value) {
        return Double.hashCode(value);
    }
}
