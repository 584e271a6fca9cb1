package X;

/**
 * A double.
 */
public final class DoubleKind extends ScalarKind {
}
