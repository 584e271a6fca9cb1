package X;

/**
 * The optional part is absent.
 */
public final class AbsentFlag implements PresenceFlag {
    public static final AbsentFlag INSTANCE = new AbsentFlag();

    private AbsentFlag() {
    }
}
