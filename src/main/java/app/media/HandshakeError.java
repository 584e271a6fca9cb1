package app.media;

import javax.net.ssl.SSLException;

/**
 * A failed handshake step: the connection state, the message and operation it failed on, the
 * reason (a TLS alert as a rule) and the caller's option.
 */
public final class HandshakeError extends SSLException {
    public final HandshakeContext context;
    public final HandshakeMessage handshakeMessage;
    public final Operation operation;
    public final int option;

    public HandshakeError(HandshakeContext context, HandshakeMessage handshakeMessage, Operation operation, String message,
            Throwable cause, int option) {
        super(message, cause);
        this.context = context;
        this.handshakeMessage = handshakeMessage;
        this.operation = operation;
        this.option = option;
    }
}
