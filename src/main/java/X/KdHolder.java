package X;

import app.media.InsertionOrderedMap;

/**
 * The fields of a struct, in schema order, keyed by name.
 */
public final class KdHolder {
    public final InsertionOrderedMap fields;

    public KdHolder(InsertionOrderedMap fields) {
        this.fields = fields;
    }
}
