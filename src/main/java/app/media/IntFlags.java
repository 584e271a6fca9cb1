package app.media;

/** Flags that travel as ints. */
public final class IntFlags {
    private IntFlags() {
    }

    /** Any int other than 0 is true. */
    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
