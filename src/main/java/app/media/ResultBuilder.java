package app.media;

/**
 * Builds a TransferFailure from its kind, tag and message (a text or a Throwable).
 */
public class ResultBuilder {
    public ErrorKind kind;
    public String tag;
    public Object message;

    public ResultBuilder(int flags) {
    }

    public TransferFailure build() {
        return new TransferFailure(kind, tag, message);
    }
}
