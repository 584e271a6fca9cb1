package X;

/**
 * A decoded scalar.
 */
public abstract class PrimitiveValue {
}
