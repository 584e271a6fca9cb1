package X;

import java.util.ArrayList;

/**
 * A decoded list.
 */
public final class DecodedList {
    public final ListType listType;
    public final ArrayList<DecodedValue> items;

    public DecodedList(ListType listType, ArrayList<DecodedValue> items) {
        this.listType = listType;
        this.items = items;
    }
}
