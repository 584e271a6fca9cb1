package app.media;

/** The format of a downloaded animation: plain JSON or a zip archive, with the file name extension of each. */
public enum ContentFormat {
    PLAIN(".json"),
    ZIP(".zip");

    public final String extension;

    ContentFormat(String extension) {
        this.extension = extension;
    }
}
