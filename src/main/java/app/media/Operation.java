package app.media;

/**
 * The operation that a handshake step runs for; a failed step reports it in its HandshakeError.
 */
public interface Operation {
}
