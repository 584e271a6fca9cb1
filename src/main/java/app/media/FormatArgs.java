package app.media;

/**
 * Fills the argument arrays handed to String.format.
 */
public final class FormatArgs {
    private FormatArgs() {}

    /** Puts value, boxed, at index 1. */
    public static void setSecondInt(Object[] args, int value) {
        args[1] = Integer.valueOf(value);
    }

    /** Puts value, boxed, at index 2. */
    public static void setThirdInt(Object[] args, int value) {
        args[2] = Integer.valueOf(value);
    }

    /** Puts value, boxed, at index 2. */
    public static void putIntAt2(Object[] args, int value) {
        args[2] = Integer.valueOf(value);
    }

    /** Puts value, boxed, at index. */
    public static void putByte(Object[] args, byte value, int index) {
        args[index] = Byte.valueOf(value);
    }
}
