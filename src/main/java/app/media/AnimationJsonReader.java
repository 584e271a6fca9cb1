package app.media;

/**
 * The JSON reader of the animation parsers. escapeTable gives, for each ASCII char, the text that
 * stands for it inside a quoted JSON string, or null where the char stands for itself.
 */
public abstract class AnimationJsonReader {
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

    /** The next token, one of SharedConstants's reader tokens, without consuming it. */
    public abstract Integer peek();

    public abstract void beginArray();

    public abstract void endArray();

    public abstract void beginObject();

    public abstract void endObject();

    /** Whether the current array or object has another element. */
    public abstract boolean hasNext();

    public abstract double nextDouble();

    /** Skips the next name, without its value. */
    public abstract void skipName();

    /** Skips the next value, with everything nested in it. */
    public abstract void skipValue();

    /** Reads the next name and returns its index among the encoder's names, or -1 when it is none of them. */
    public abstract int selectName(StringEncoder names);

    public int selectName(NameOptions names) {
        return selectName(names.encoder);
    }
}
