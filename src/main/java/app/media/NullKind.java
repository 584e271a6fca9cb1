package app.media;

/**
 * The kind of an enum: each element is one of its values.
 */
public final class NullKind extends TypeKind {
    public static final NullKind INSTANCE = new NullKind();

    private NullKind() {
    }
}
