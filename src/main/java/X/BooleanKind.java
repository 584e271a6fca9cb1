package X;

/**
 * A boolean.
 */
public final class BooleanKind extends FieldDescriptor2 {
}
