package app.media;

/** Fills format arguments with longs. */
public final class LongArgs {
    private LongArgs() {
    }

    /** Puts the value in slot 4, the fifth argument. */
    public static void putLong(Object[] args, long value) {
        args[4] = Long.valueOf(value);
    }
}
