package app.media;

/**
 * Fills the argument arrays handed to String.format.
 */
public final class ArgSlots {
    private ArgSlots() {
    }

    /** Puts value, boxed, at index 3. */
    public static void setThird(Object[] args, int value) {
        args[2] = Integer.valueOf(value);
    }

    public static void putIntAt3(Object[] args, int value) {
        args[3] = Integer.valueOf(value);
    }

    /** Puts value, boxed, at index 4. */
    public static void putIntAt4(Object[] args, int value) {
        args[4] = Integer.valueOf(value);
    }
}
