package app.media;

/**
 * The step that checks the server's CertificateVerify signature, its chain and its host name. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class CertificateVerifyStep extends HandshakeState {
}
