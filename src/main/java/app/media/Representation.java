package app.media;

/** One encoding of an adaptation set's content. */
public abstract class Representation {
}
