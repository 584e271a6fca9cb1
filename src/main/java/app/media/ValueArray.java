package app.media;

/**
 * An immutable list of the first length items of an array.
 */
public final class ValueArray extends CborItemList {
    public ValueArray(Object[] items, int length) {
        super(items, length);
    }
}
