package X;

/**
 * A list level of the schema.
 */
public final class ListType {
    public final Descriptor3 elementType;

    public ListType(Descriptor3 elementType) {
        this.elementType = elementType;
    }
}
