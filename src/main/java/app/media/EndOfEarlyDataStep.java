package app.media;

/**
 * The step that checks a request message with an empty context and its extensions, then marks it. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class EndOfEarlyDataStep extends HandshakeState {
}
