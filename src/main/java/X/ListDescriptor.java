package X;

/**
 * A list of one element type.
 */
public final class ListDescriptor extends SchemaDescriptor {
    public final ListType listType;

    public ListDescriptor(ListType listType) {
        this.listType = listType;
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
