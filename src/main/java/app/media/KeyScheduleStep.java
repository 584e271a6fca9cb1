package app.media;

/**
 * The step that derives the handshake secrets and installs the handshake read keys. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class KeyScheduleStep extends HandshakeState {
}
