package app.media;

/** Fills format arguments with ints. */
public final class IntArgs {
    private IntArgs() {
    }

    public static void setTwoInts(Object[] args, int first, int firstIndex, int second, int secondIndex) {
        args[firstIndex] = Integer.valueOf(first);
        args[secondIndex] = Integer.valueOf(second);
    }
}
