package app.media;

/**
 * The JSON reader of the animation parsers. escapeTable gives, for each ASCII char, the text that
 * stands for it inside a quoted JSON string, or null where the char stands for itself.
 */
public abstract class JsonReader2 {
    public static final String[] escapeTable = new String[128];

    static {
        for (int i = 0; i <= 31; i++) {
            escapeTable[i] = String.format("\\u%04x", i);
        }
        escapeTable['"'] = "\\\"";
        escapeTable['\\'] = "\\\\";
        escapeTable['\t'] = "\\t";
        escapeTable['\b'] = "\\b";
        escapeTable['\n'] = "\\n";
        escapeTable['\r'] = "\\r";
        escapeTable['\f'] = "\\f";
    }
}
