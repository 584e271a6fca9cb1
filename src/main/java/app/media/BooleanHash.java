package app.media;

/** Hash steps of boolean fields. */
public final class BooleanHash {
    private BooleanHash() {
    }

    /** Steps the hash so far and adds the flag's hash. */
    public static int mix(int hash, boolean value) {
        return hash * 31 + Boolean.hashCode(value);
    }
}
