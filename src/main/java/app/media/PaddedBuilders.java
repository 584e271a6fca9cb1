package app.media;

/**
 * StringBuilders sized for a text that grows by a known amount.
 */
public final class PaddedBuilders {
    private PaddedBuilders() {
    }

    /** A builder with room for length characters plus extra. */
    public static StringBuilder withExtraCapacity(int extra, int length) {
        return new StringBuilder(length + extra);
    }
}
