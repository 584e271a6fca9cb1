package app.media;

/**
 * The kind of a described type (RequestBuilder.java builds descriptors of a kind).
 */
public abstract class TypeKind {
    /** The kind's class name, as error messages show it. */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
