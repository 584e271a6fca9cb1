package X;

/**
 * A self-describing value.
 */
public final class AnyKind extends ScalarKind {
}
