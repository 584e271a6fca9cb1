package app.media;

/**
 * The step that derives the resumption master secret and installs the application traffic keys. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class ClientFinishedStep extends HandshakeState {
}
