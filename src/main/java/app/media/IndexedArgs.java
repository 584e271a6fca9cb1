package app.media;

/**
 * Boxed values put into argument arrays at a fixed place.
 */
public final class IndexedArgs {
    private IndexedArgs() {
    }

    /** Hands on to ArgSlots.setThird. */
    public static void putThird(Object[] args, int value) {
        ArgSlots.setThird(args, value);
    }
}
