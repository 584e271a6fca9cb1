package X;

/**
 * The optional level holds nothing.
 */
public final class NoneKind implements OptionalKind {
    public static final NoneKind INSTANCE = new NoneKind();

    private NoneKind() {
    }
}
