package app.media;

/**
 * Base of the app's protocol buffer messages. A message starts with the shared, read-only
 * UnknownFieldStore.EMPTY and gets a store of its own when a field its schema does not know is
 * read (WireMerger.getUnknownFields).
 */
public abstract class ProtoMessage {
    public UnknownFieldStore unknownFields = UnknownFieldStore.EMPTY;
}
