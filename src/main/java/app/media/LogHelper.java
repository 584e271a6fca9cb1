package app.media;

/** Logs a built message under a tag; hands on to ArrayFiller.appendAndLogError. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void appendAndLog(StringBuilder builder, String text, String tag) {
        ArrayFiller.appendAndLogError(builder, text, tag);
    }
}
