package app.media;

/**
 * Turns text into names that files can have.
 */
public final class FileNames {
    private FileNames() {
    }

    /** The text with each character that a file name cannot hold (a path separator and the like) as an underscore. */
    public static String sanitize(String text) {
        StringBuilder name = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            name.append(c == '/' || c == '\\' || c == ':' || c == '*' || c == '?' || c == '"' || c == '<' || c == '>' || c == '|' || c < ' ' ? '_' : c);
        }
        return name.toString();
    }
}
