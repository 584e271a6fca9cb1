package X;

/**
 * The optional level holds one value.
 */
public final class SomeKind implements OptionalKind {
    public static final SomeKind INSTANCE = new SomeKind();

    private SomeKind() {
    }
}
