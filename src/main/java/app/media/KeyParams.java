package app.media;

/**
 * The state of one TLS 1.3 connection that the handshake steps read and write: what the client
 * sent, what the server chose, and the session.
 */
public class KeyParams {
    /** The legacy session id the client sent, which the server must echo. */
    public byte[] sessionId;
    /** The supported_versions data of the first HelloRetryRequest, which a later ServerHello must repeat. */
    public byte[] keyShare;
    /** The cipher suite chosen so far; 0 while none is. */
    public short negotiatedCipher;
    /** The named group of the key share the server chose. */
    public short namedGroup;
    /** The server's key share: its 32-byte x25519 public key. */
    public byte[] serverRandom;
    /** The cookie a HelloRetryRequest asked the client to send back. */
    public byte[] cookie;
    /** Whether the server accepted the offered pre-shared key, so the session is resumed. */
    public boolean resumed;
    public boolean usePsk;
    /** The length of the hash the cipher suite uses, and so of each derived secret. */
    public int outputLength;
    public TlsSession session;

    public KeyParams(TlsSession session, byte[] sessionId, int outputLength) {
        this.session = session;
        this.sessionId = sessionId;
        this.outputLength = outputLength;
    }
}
