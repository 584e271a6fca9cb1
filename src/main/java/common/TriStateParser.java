package common;

/** Reads a filter's type name as its type number. */
public final class TriStateParser {
    private TriStateParser() {
    }

    public static Integer parse(String text) {
        return app.media.TriStateParser.parse(text);
    }
}
