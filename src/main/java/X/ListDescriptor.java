package X;

/**
 * A list of one element type.
 */
public final class ListDescriptor extends Descriptor3 {
    public final ListType listType;

    public ListDescriptor(ListType listType) {
        this.listType = listType;
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
