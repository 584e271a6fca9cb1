package app.media;

/** Argument arrays for String.format. */
public final class ArgArrays {
    private ArgArrays() {
    }

    /** The one argument, in an array of its own. */
    public static Object[] wrap(Object argument) {
        return new Object[]{argument};
    }
}
