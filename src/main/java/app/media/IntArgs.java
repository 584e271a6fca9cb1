package app.media;

/** Fills format arguments with ints. */
public final class IntArgs {
    private IntArgs() {
    }

    public static void setTwoInts(Object[] args, int first, int firstIndex, int second, int secondIndex) {
        args[firstIndex] = Integer.valueOf(first);
        args[secondIndex] = Integer.valueOf(second);
    }

    /** Puts the value in slot 5, the sixth argument. */
    public static void putInt(Object[] args, int value) {
        args[5] = Integer.valueOf(value);
    }
}
