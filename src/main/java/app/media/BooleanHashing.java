package app.media;

/**
 * hashCode steps for a boolean field of the media code's value classes.
 */
public final class BooleanHashing {
    private BooleanHashing() {
    }

    /** The first step of a field-by-field hash: the flag's hash times 31. */
    public static int firstFieldHash(boolean value) {
        return Boolean.hashCode(value) * 31;
    }

    /** The last step: the flag's hash added to the chain so far. */
    public static int addLastHash(int hash, boolean value) {
        return hash + Boolean.hashCode(value);
    }
}
