package X;

/**
 * A list level of the schema.
 */
public final class ListType {
    public final SchemaDescriptor elementType;

    public ListType(SchemaDescriptor elementType) {
        this.elementType = elementType;
    }
}
