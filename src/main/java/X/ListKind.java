package X;

/**
 * The optional level holds a list of service entries.
 */
public final class ListKind implements OptionalKind {
    public static final ListKind INSTANCE = new ListKind();

    private ListKind() {
    }
}
