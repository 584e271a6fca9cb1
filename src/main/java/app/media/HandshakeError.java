package app.media;

import javax.net.ssl.SSLException;

/**
 * A failed handshake step, built with the connection state, the message and operation it failed on and the caller's
 * option; it carries the reason (a TLS alert as a rule).
 */
public final class HandshakeError extends SSLException {
    public HandshakeError(HandshakeContext context, HandshakeMessage handshakeMessage, Operation operation, String message,
            Throwable cause, int option) {
        super(message, cause);
    }
}
