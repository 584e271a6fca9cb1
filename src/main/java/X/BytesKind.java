package X;

/**
 * Length-prefixed bytes.
 */
public final class BytesKind extends ScalarKind {
}
