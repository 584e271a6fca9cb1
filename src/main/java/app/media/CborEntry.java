package app.media;

/**
 * One key and its value, read from a CBOR map.
 */
public final class CborEntry {
    public final CborValue key;
    public final CborValue value;

    public CborEntry(CborValue key, CborValue value) {
        this.key = key;
        this.value = value;
    }
}
