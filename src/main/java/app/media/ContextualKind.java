package app.media;

/**
 * The kind of a type whose serializer is looked up, by the type it names, in the context's types.
 */
public final class ContextualKind extends TypeKind {
    public static final ContextualKind INSTANCE = new ContextualKind();

    private ContextualKind() {
    }
}
