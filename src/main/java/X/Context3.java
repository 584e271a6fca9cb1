package X;

import java.util.ArrayList;

/**
 * A decoded list.
 */
public final class Context3 {
    public final ListType listType;
    public final ArrayList<DecodedValue> items;

    public Context3(ListType listType, ArrayList<DecodedValue> items) {
        this.listType = listType;
        this.items = items;
    }
}
