package app.media;

/**
 * The step that checks the server's Finished MAC over the transcript. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class FinishedStep extends HandshakeState {
}
