package X;

/**
 * Decoded value of a list descriptor.
 */
public final class ListResult extends DecodedValue {
    public final DecodedList list;

    public ListResult(DecodedList list) {
        this.list = list;
    }
}
