package app.media;

/** The media code's static logger (MediaLogger) as the codec code calls it, tagged by class. */
public final class MediaLog {
    public static final MediaLogger.Level delegate = MediaLogger.delegate;

    private MediaLog() {
    }

    public static void debug(Class source, String message) {
        MediaLogger.debug(source.getSimpleName(), message);
    }

    public static void warn(String tag, String message) {
        MediaLogger.warn(tag, message);
    }
}
