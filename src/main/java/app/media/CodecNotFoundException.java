package app.media;

/** A media file holds no track of the kind asked for. */
public class CodecNotFoundException extends RuntimeException {
    public CodecNotFoundException(String message) {
        super(message);
    }
}
