package X;

/**
 * A node of the decoding schema.
 */
public abstract class SchemaDescriptor implements CachedValue {
    /**
     * Whether a value of this type can itself be null: self-describing values are, typed ones are
     * not.
     */
    public abstract boolean isNullable();
}
