package app.media;

/**
 * The step for a HelloRetryRequest: it checks it and restarts the transcript with the message_hash. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class EncryptedExtensionsStep extends HandshakeState {
}
