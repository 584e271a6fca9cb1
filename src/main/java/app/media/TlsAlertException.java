package app.media;

import javax.net.ssl.SSLException;

/**
 * A TLS failure that the handshake answers with an alert: the SSLException that caused it and the
 * alert description to send (80 is internal_error).
 */
public final class TlsAlertException extends RuntimeException {
    public final byte alertDescription;

    /** The SSLException that caused it. */
    public final SSLException ex;

    /** Whether the alert ends the connection. */
    public final boolean fatal;

    public TlsAlertException(SSLException cause, byte alertDescription) {
        this(cause, alertDescription, true);
    }

    public TlsAlertException(SSLException cause, byte alertDescription, boolean fatal) {
        super(cause.getMessage(), cause);
        this.ex = cause;
        this.alertDescription = alertDescription;
        this.fatal = fatal;
    }
}
