package app.media;

/**
 * Boxed values put into argument arrays at a fixed place.
 */
public final class IndexedArgs {
    private IndexedArgs() {
    }

    public static void putThird(Object[] args, int value) {
        args[2] = Integer.valueOf(value);
    }
}
