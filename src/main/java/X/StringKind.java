package X;

/**
 * A string.
 */
public final class StringKind extends FieldDescriptor2 {
}
