package app.media;

import java.util.AbstractList;

/**
 * An immutable list of CBOR items, the elements of a ListValue.
 */
public class ValueList2 extends AbstractList {
    private final CborValue[] items;

    public ValueList2(CborValue[] items) {
        this.items = items;
    }

    /** A list of a copy of items, so later changes to the array do not reach it. */
    public static ValueList2 of(CborValue[] items) {
        return new ValueList2(items.clone());
    }

    @Override
    public CborValue get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }
}
