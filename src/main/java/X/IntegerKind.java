package X;

/**
 * An integer.
 */
public final class IntegerKind extends ScalarKind {
}
