package app.media;

/**
 * The step that derives and installs the application traffic keys. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class ClientFinishedStep extends HandshakeState {
}
