package app.media;

/** Argument arrays for String.format. */
public final class ArgArrays {
    private ArgArrays() {
    }

    /** The one argument, in an array of its own. */
    public static Object[] wrap(Object argument) {
        return new Object[]{argument};
    }

    /** Puts the two numbers, boxed, at their indexes. */
    public static void putInts(Object[] args, int first, int firstIndex, int second, int secondIndex) {
        args[firstIndex] = Integer.valueOf(first);
        args[secondIndex] = Integer.valueOf(second);
    }

    /** An argument array of three, to be filled. */
    public static Object[] ofThree() {
        return ObjectArrays.newTriple();
    }
}
