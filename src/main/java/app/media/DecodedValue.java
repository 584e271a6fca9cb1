package app.media;

/**
 * One value read back by BinaryCodec.readValue: the value, the two-bit kind from its header and
 * the length item written with it (the caller's tag).
 */
public final class DecodedValue {
    public final Object value;
    public final int kind;
    public final int tag;
    /** The kind and the tag again, under the names that a log segment's reader gives them: a record's type and key. */
    public final int type;
    public final int key;

    public DecodedValue(Object value, int kind, int tag) {
        this.value = value;
        this.kind = kind;
        this.tag = tag;
        this.type = kind;
        this.key = tag;
    }
}
