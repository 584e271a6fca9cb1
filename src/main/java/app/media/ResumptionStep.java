package app.media;

/**
 * The step that derives the early traffic secret from the cached PSK and installs its write keys. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class ResumptionStep extends HandshakeState {
}
