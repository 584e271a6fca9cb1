package X;

/**
 * What an optional level holds on the stream.
 */
public interface OptionalKind {
}
