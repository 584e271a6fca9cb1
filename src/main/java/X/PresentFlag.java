package X;

/**
 * The optional part follows.
 */
public final class PresentFlag implements PresenceFlag {
    public static final PresentFlag INSTANCE = new PresentFlag();

    private PresentFlag() {
    }
}
