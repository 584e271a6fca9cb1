package app.media;

/** The kind of a scoped tag; a tag made without one is DEFAULT. */
public enum TagKind {
    DEFAULT
}
