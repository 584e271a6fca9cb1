package app.media;

import java.util.NoSuchElementException;

/**
 * Exceptions with a message built from a text and a value.
 */
public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    /** A missing key: the builder's text, then the key. */
    public static NoSuchElementException withMessage(String key, StringBuilder builder) {
        return new NoSuchElementException(builder.append(key).toString());
    }
}
