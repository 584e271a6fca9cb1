package X;

/**
 * A boolean.
 */
public final class BooleanKind extends ScalarKind {
}
