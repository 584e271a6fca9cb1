package app.media;

/**
 * The step that derives the master secret and the application traffic and exporter secrets. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class TrafficKeyStep extends HandshakeState {
}
