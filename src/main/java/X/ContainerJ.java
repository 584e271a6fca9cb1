package X;

import app.media.InsertionOrderedMap;

/**
 * The decoded fields of a struct, by name, in schema order.
 */
public final class ContainerJ {
    public final InsertionOrderedMap<String, FieldValue> values;

    /**
     * Bit 0 of defaults set means the values argument was left out and a new empty one is used.
     */
    public ContainerJ(InsertionOrderedMap<String, FieldValue> values, Object unused, int defaults) {
        this.values = (defaults & 1) != 0 ? new InsertionOrderedMap<>() : values;
    }
}
