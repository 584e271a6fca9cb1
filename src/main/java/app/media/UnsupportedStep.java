package app.media;

/**
 * The step for a message the client does not take at this point: it always fails. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class UnsupportedStep extends HandshakeState {
}
