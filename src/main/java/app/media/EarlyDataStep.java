package app.media;

/**
 * The step that sends a chunk of early data within the cached PSK's limit. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class EarlyDataStep extends HandshakeState {
}
