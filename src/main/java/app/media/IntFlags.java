package app.media;

/** Flags that travel as ints; hands on to SharedHelpers.intToBoolean. */
public final class IntFlags {
    private IntFlags() {
    }

    /** Any int other than 0 is true. */
    public static boolean toBoolean(int value) {
        return SharedHelpers.intToBoolean(value);
    }
}
