package app.media;

/**
 * A NewSessionTicket handshake message (type 4).
 */
public final class NewSessionTicket extends SessionTicketMessage {
    public NewSessionTicket(byte[] payload) {
        super(payload);
    }
}
