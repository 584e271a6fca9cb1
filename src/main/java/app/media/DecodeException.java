package app.media;

/**
 * A value that cannot be decoded: a card value that does not name a phone user, or a log segment
 * that cannot be read back. Unchecked: the log's readers catch it around reads that do not
 * declare it.
 */
public class DecodeException extends RuntimeException {
    public DecodeException(String message) {
        super(message);
    }
}
