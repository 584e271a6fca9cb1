package app.media;

/**
 * Puts flags, boxed, into the slots of a hash array.
 */
public final class BooleanSlots {
    private BooleanSlots() {
    }

    public static void storeFourth(Object[] values, boolean value) {
        values[3] = Boolean.valueOf(value);
    }
}
