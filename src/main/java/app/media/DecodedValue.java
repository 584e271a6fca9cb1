package app.media;

/**
 * One value read back by BinaryCodec.readValue: the value, the two-bit kind from its header and
 * the length item written with it (the caller's tag).
 */
public final class DecodedValue {
    public final Object value;
    public final int kind;
    public final int tag;

    public DecodedValue(Object value, int kind, int tag) {
        this.value = value;
        this.kind = kind;
        this.tag = tag;
    }
}
