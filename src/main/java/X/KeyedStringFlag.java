package X;

/**
 * A scalar kind together with the codec key it is read through.
 */
public final class KeyedStringFlag {
    public final String key;
    public final FieldDescriptor2 kind;

    public KeyedStringFlag(String key, FieldDescriptor2 kind) {
        this.key = key;
        this.kind = kind;
    }
}
