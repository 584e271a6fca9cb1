package app.media;

/**
 * The kind of a map: argument 0 describes its keys and argument 1 its values.
 */
public final class InlineKind extends TypeKind {
    public static final InlineKind INSTANCE = new InlineKind();

    private InlineKind() {
    }
}
