package app.media;

import javax.net.ssl.SSLException;

/**
 * A TLS failure that the handshake answers with an alert: the SSLException that caused it and the
 * alert description to send (80 is internal_error).
 */
public final class TlsAlertException extends RuntimeException {
    public final byte alertDescription;

    public TlsAlertException(SSLException cause, byte alertDescription) {
        super(cause.getMessage(), cause);
        this.alertDescription = alertDescription;
    }
}
