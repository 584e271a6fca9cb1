package app.media;

/** Puts a number, boxed, in the second slot of a format's argument array. */
public final class SecondIntArg {
    private SecondIntArg() {
    }

    public static void set(Object[] args, int value) {
        args[1] = Integer.valueOf(value);
    }
}
