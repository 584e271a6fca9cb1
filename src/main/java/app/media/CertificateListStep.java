package app.media;

/**
 * The step that reads the server's Certificate message into certificate entries. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class CertificateListStep extends HandshakeState {
}
