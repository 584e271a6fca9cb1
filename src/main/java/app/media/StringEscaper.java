package app.media;

/** Escapes text for a JSON string, without the surrounding quotes. */
public final class StringEscaper {
    private StringEscaper() {
    }

    public static String escape(String text) {
        String quoted = garteto.text.StringEscaper.quote(text);
        return quoted.substring(1, quoted.length() - 1);
    }
}
