package app.media;

/**
 * A sample that the muxer failed to write, with the failure as its cause.
 */
public class MuxerWriteException extends Exception {
    public MuxerWriteException(Throwable cause) {
        super(cause);
    }
}
