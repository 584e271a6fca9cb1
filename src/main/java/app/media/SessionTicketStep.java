package app.media;

/**
 * The step that turns a NewSessionTicket into a cached PSK and files it in the session cache. Its work is the matching branch of HandshakeState.processMessage.
 */
public final class SessionTicketStep extends HandshakeState {
}
