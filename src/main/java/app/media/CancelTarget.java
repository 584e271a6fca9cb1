package app.media;

/**
 * The edit screen's destination after a cancelled edit.
 */
public final class CancelTarget {
    public static final CancelTarget INSTANCE = new CancelTarget();

    private CancelTarget() {
    }
}
