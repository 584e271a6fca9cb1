package X;

/**
 * One decoded value, wrapped by the kind of descriptor it came from.
 */
public abstract class DecodedValue {
}
