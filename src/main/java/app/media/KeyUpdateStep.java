package app.media;

/**
 * The step that hands received application data to the connection's input. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class KeyUpdateStep extends HandshakeState {
}
