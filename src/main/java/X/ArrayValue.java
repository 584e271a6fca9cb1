package X;

import java.util.ArrayList;

/**
 * A list value of self-describing values.
 */
public final class ArrayValue extends SelfDescribingValue {
    public final ArrayList<SelfDescribingValue> items;

    /**
     * Bit 0 of defaults set means the items argument was left out and a new empty one is used.
     */
    public ArrayValue(ArrayList<SelfDescribingValue> items, Object unused, int defaults) {
        this.items = (defaults & 1) != 0 ? new ArrayList<>() : items;
    }
}
