package app.media;

/** An authenticator attachment name that is not a known attachment. */
public class DecodeError extends Exception {
    public DecodeError(String value) {
        super(value);
    }
}
