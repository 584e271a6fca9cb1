package app.media;

/** A user verification requirement that is not a known requirement. */
public class ParseException extends Exception {
    public ParseException(String value) {
        super(value);
    }
}
