package app.media;

/**
 * The step that derives the master secret and the application and resumption secrets. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class TrafficKeyStep extends HandshakeState {
}
