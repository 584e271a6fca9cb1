package app.media;

/**
 * The kind of a described type (RequestBuilder.java builds descriptors of a kind).
 */
public abstract class TypeKind {
}
