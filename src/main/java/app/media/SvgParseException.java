package app.media;

/**
 * An SVG document that could not be parsed.
 */
public class SvgParseException extends Exception {
    public SvgParseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
