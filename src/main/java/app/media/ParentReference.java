package app.media;

/**
 * The reference to the parent composition that a view hosted in a composed layout is composed in.
 */
public interface ParentReference {
}
