package app.media;

/**
 * Marks the constant key objects (tokens and keys with a fixed identity) that maps and requests are keyed by.
 */
public interface ConstantKind {
}
