package X;

/**
 * Decoded value of a list descriptor.
 */
public final class ListResult extends DecodedValue {
    public final Context3 list;

    public ListResult(Context3 list) {
        this.list = list;
    }
}
