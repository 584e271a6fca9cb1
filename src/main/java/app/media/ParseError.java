package app.media;

import java.io.IOException;

/**
 * Media data that does not follow its format.
 */
public class ParseError extends IOException {

    public ParseError(String message) {
        super(message);
    }

    public static ParseError forMessage(String message) {
        return new ParseError(message);
    }
}
