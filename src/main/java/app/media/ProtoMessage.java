package app.media;

/**
 * Base of the app's protocol buffer messages. A message starts with the shared, read-only
 * UnknownFieldStore.EMPTY and gets a store of its own when a field its schema does not know is
 * read (WireMerger.getUnknownFields).
 */
public abstract class ProtoMessage {
    public UnknownFieldStore unknownFields = UnknownFieldStore.EMPTY;

    /** A safe-parcel field's value as read, turned back through its record's converter. */
    public static Object resolveValue(TypeRecord record, Object value) {
        return record.adapter.convertBack(value);
    }
}
