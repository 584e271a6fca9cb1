package app.media;

/**
 * The step that sends a chunk of application data. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class EarlyDataAckStep extends HandshakeState {
}
