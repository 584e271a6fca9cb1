package app.media;

/** Something that a script runs: a query in one of its forms. */
public interface Resolvable {
}
