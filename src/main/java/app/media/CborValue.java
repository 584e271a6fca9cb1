package app.media;

/**
 * A CBOR data item. Items of different major types order by major type; each kind orders its own
 * items in its compareTo.
 */
public abstract class CborValue implements Comparable {

    /** The item's CBOR major type: 2 for a byte string, 3 a text string, 4 an array, 5 a map. */
    public abstract int getTypeId();

    /** How deep arrays and maps nest in this item: 0 for a plain item, one more than the deepest element for a container. */
    public abstract int getDepth();

    /** The item as the kind that type names; an item of another kind is a CborException. */
    public static CborValue getCborValue(CborValue value, Class type) throws CborException {
        if (!type.isInstance(value)) {
            throw new CborException(type.getSimpleName() + " expected, found " + value.getClass().getSimpleName());
        }
        return value;
    }
}
