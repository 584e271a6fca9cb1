package app.media;

/** Takes an error logged under a tag, with its message and cause. */
public interface ErrorSink {
    void logError(String tag, String msg, Throwable t);
}
