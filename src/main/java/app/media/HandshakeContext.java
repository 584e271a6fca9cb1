package app.media;

/**
 * The per-connection state that handshake steps are run on (KeyParams).
 */
public interface HandshakeContext {
}
