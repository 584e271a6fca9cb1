package X;

/**
 * The kind of a scalar.
 */
public abstract class ScalarKind {
}
