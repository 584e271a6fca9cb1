package X;

/**
 * The schema root payload paths are walked from.
 */
public final class SchemaReference extends ReferenceBase {
    public final Descriptor3 root;

    public SchemaReference(Descriptor3 root) {
        this.root = root;
    }
}
