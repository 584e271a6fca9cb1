package app.media;

/**
 * The names of JsonToken2's reader tokens, for the messages of the JSON parsers.
 */
public final class JsonTokenNames {
    private JsonTokenNames() {
    }

    public static String nameOf(Integer token) {
        if (token == JsonToken2.BEGIN_ARRAY) {
            return "BEGIN_ARRAY";
        } else if (token == JsonToken2.END_ARRAY) {
            return "END_ARRAY";
        } else if (token == JsonToken2.BEGIN_OBJECT) {
            return "BEGIN_OBJECT";
        } else if (token == JsonToken2.END_OBJECT) {
            return "END_OBJECT";
        } else if (token == JsonToken2.STRING) {
            return "STRING";
        } else if (token == JsonToken2.NUMBER) {
            return "NUMBER";
        } else if (token == JsonToken2.BOOLEAN) {
            return "BOOLEAN";
        } else if (token == JsonToken2.NULL) {
            return "NULL";
        } else if (token == JsonToken2.END_DOCUMENT) {
            return "END_DOCUMENT";
        }
        return String.valueOf(token);
    }
}
