package app.media;

/**
 * A NewSessionTicket handshake message (type 4), header included.
 */
public class SessionTicketMessage extends TlsMessage {
    public SessionTicketMessage(Object payload) {
        super(payload);
    }
}
