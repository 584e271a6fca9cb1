package X;

/**
 * A decoded struct field.
 */
public abstract class FieldValue {
}
