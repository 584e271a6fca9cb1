package app.media;

import java.util.AbstractList;
import java.util.Collections;

/**
 * An immutable list of CBOR items, such as the elements of a ListValue.
 */
public abstract class CborItemList extends AbstractList {
    /** A cursor over no items. */
    public static final ValueListCursor EMPTY_CURSOR = new ValueListCursor(Collections.emptyList(), 0);

    private final Object[] items;
    private final int length;

    public CborItemList(Object[] items, int length) {
        this.items = items;
        this.length = length;
    }

    /** A list of a copy of items, so later changes to the array do not reach it. */
    public static CborItemList of(CborValue[] items) {
        return new ValueArray(items.clone(), items.length);
    }

    public static ValueArray single(Object item) {
        return new ValueArray(new Object[] {item}, 1);
    }

    @Override
    public CborValue get(int index) {
        if (index >= this.length) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return (CborValue) this.items[index];
    }

    @Override
    public int size() {
        return this.length;
    }
}
