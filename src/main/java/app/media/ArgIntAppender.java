package app.media;

/** Puts a message's first argument in its argument array. */
public final class ArgIntAppender {
    private ArgIntAppender() {
    }

    public static void appendArg(Object[] args, int value) {
        args[0] = value;
    }
}
