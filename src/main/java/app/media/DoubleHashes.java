package app.media;

/** Hash codes of doubles. */
public final class DoubleHashes {
    private DoubleHashes() {
    }

    public static int hash(double value) {
        return Double.hashCode(value);
    }
}
