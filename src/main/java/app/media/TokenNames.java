package app.media;

/**
 * The names of StreamingTokenReader's tokens (SharedConstants's token numbers), for its error messages.
 */
public final class TokenNames {
    private TokenNames() {
    }

    public static String typeName(Integer token) {
        if (token == null) {
            return "null";
        }
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return String.valueOf(token);
        }
    }
}
