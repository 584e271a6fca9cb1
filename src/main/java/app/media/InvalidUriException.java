package app.media;

/**
 * A URI that is not valid, with the URI built from the components read before the fault.
 */
public class InvalidUriException extends Exception {
    public final UriAssembler mParsedUri;

    public InvalidUriException(UriAssembler parsedUri, String message) {
        super(message);
        mParsedUri = parsedUri;
    }

    public InvalidUriException(UriAssembler parsedUri, String message, Throwable cause) {
        super(message, cause);
        mParsedUri = parsedUri;
    }
}
