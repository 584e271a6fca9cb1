package X;

/**
 * The schema root payload paths are walked from.
 */
public final class SchemaReference extends ReferenceBase {
    public final SchemaDescriptor root;

    public SchemaReference(SchemaDescriptor root) {
        this.root = root;
    }
}
