package app.media;

/**
 * The step of a generated hashCode for a boolean field: 1231 for true, 1237 for false.
 */
public final class BooleanHashes {
    private BooleanHashes() {
    }

    public static int combine(int hash, boolean value) {
        return hash + (value ? 1231 : 1237);
    }
}
