package app.media;

/**
 * Names one handler in a HandlerRegistry. Each key is its own: keys are told apart by identity.
 */
public final class HandlerKey {
}
