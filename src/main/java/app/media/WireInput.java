package app.media;

/**
 * Holds what the last read from a wire buffer decoded: a 32-bit varint, a 64-bit varint or a
 * length-delimited run of bytes.
 */
public final class WireInput {
    public int int32;
    public long int64;
    public Object bytes;
}
