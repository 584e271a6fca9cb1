package X;

/**
 * Length-prefixed bytes.
 */
public final class BytesKind extends FieldDescriptor2 {
}
