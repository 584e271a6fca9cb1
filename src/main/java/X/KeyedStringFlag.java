package X;

/**
 * A scalar kind together with the codec key it is read through.
 */
public final class KeyedStringFlag {
    public final String key;
    public final ScalarKind kind;

    public KeyedStringFlag(String key, ScalarKind kind) {
        this.key = key;
        this.kind = kind;
    }
}
