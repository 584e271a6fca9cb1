package app.media;

/**
 * The step that checks the server's EncryptedExtensions (ALPN, early data, allowed types). Its work is the matching branch of HandshakeState.processMessage.
 */
public final class ExtensionsStep extends HandshakeState {
}
