package app.media;

/**
 * The names of SharedConstants's reader tokens, for the messages of the JSON parsers (TokenNames's).
 */
public final class JsonTokenNames {
    private JsonTokenNames() {
    }

    public static String nameOf(Integer token) {
        return TokenNames.typeName(token);
    }
}
