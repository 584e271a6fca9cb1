package X;

/**
 * Decoded value of a keyed descriptor.
 */
public final class KeyedResult extends DecodedValue {
    public final Binding binding;

    public KeyedResult(Binding binding) {
        this.binding = binding;
    }
}
