package app.media;

/** The media code's static logger (Logger3) as the codec code calls it, tagged by class. */
public final class MediaLog {
    public static final Logger3.Level delegate = Logger3.delegate;

    private MediaLog() {
    }

    public static void debug(Class source, String message) {
        Logger3.debug(source.getSimpleName(), message);
    }

    public static void warn(String tag, String message) {
        Logger3.warn(tag, message);
    }
}
