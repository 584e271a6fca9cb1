package app.media;

/**
 * The initial byte of a CBOR data item: its major type (the top three bits, kept in place) and its
 * additional information (the low five bits).
 */
public final class CborHead {
    public final byte initialByte;
    public final byte additionalInfo;

    public CborHead(int initialByte) {
        this.initialByte = (byte) (initialByte & 0xe0);
        this.additionalInfo = (byte) (initialByte & 0x1f);
    }
}
