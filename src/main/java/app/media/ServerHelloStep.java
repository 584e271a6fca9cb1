package app.media;

/**
 * The step that checks the ServerHello. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class ServerHelloStep extends HandshakeState {
}
