package app.media;

/**
 * A TLS 1.3 session: the ticket it may be resumed with, or null when it has none.
 */
public class TlsSession {
    public byte[] ticket;
}
