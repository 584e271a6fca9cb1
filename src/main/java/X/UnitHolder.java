package X;

/**
 * The result of a check that succeeded with nothing to return.
 */
public final class UnitHolder {
    public static final UnitHolder INSTANCE = new UnitHolder();

    private UnitHolder() {
    }
}
