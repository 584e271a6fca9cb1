package app.media;

/**
 * Identifies the client of a service API; each API holds one key of its own.
 */
public final class ClientKey {
    public final int kind;

    public ClientKey(int kind) {
        this.kind = kind;
    }
}
