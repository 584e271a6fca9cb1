package app.media;

/**
 * The step that adds a handshake message, header included, to the running transcript hash. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class HashStep extends HandshakeState {
}
