package app.media;

/**
 * A log segment that does not read back as it was written: a bad magic, a checksum that does not
 * match, a record that cannot be decoded.
 */
public class LogCorruptedException extends DecodeException {
    public LogCorruptedException(String message) {
        super(message);
    }
}
