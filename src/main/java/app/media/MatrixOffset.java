package app.media;

/** An image source's offset; all sources share the default one. */
public final class MatrixOffset {
    private static final MatrixOffset SHARED_DEFAULT = new MatrixOffset();

    private MatrixOffset() {
    }

    public static MatrixOffset sharedDefault() {
        return SHARED_DEFAULT;
    }
}
