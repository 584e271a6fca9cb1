package app.media;

/**
 * Builds a TransferListener2 from its kind, tag and message (a text or a Throwable).
 */
public class ResultBuilder {
    public ErrorKind kind;
    public String tag;
    public Object message;

    public ResultBuilder(int flags) {
    }

    public TransferListener2 build() {
        return new TransferListener2(kind, tag, message);
    }
}
