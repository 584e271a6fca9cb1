package app.media;

/**
 * Why a transfer failed: the kind of failure, a short tag and the message or cause.
 */
public class TransferFailure extends Exception {
    public final ErrorKind kind;
    public final String tag;

    public TransferFailure(ErrorKind kind, String tag, Object message) {
        super(message instanceof Throwable ? ((Throwable) message).getMessage() : String.valueOf(message),
                message instanceof Throwable ? (Throwable) message : null);
        this.kind = kind;
        this.tag = tag;
    }
}
