package app.media;

/** Puts a number, boxed, in the first slot of a format's argument array. */
public final class FirstIntArg {
    private FirstIntArg() {
    }

    public static void set(Object[] args, int value) {
        args[0] = Integer.valueOf(value);
    }
}
