package X;

/**
 * No schema root: untagged payloads fail.
 */
public final class NoReference extends ReferenceBase {
    public static final NoReference INSTANCE = new NoReference();

    private NoReference() {
    }
}
