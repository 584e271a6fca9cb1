package X;

/**
 * A string.
 */
public final class StringKind extends ScalarKind {
}
