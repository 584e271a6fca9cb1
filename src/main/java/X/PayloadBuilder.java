package X;

import java.util.ArrayList;

/**
 * A payload path: list indices and field names.
 */
public final class PayloadBuilder {
    public final ArrayList<Object> items;

    /**
     * Bit 0 of defaults set means the items argument was left out and a new empty one is used.
     */
    public PayloadBuilder(ArrayList<Object> items, Object unused, int defaults) {
        this.items = (defaults & 1) != 0 ? new ArrayList<>() : items;
    }
}
