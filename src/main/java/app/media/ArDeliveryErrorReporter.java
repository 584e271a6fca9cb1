package app.media;

/** Reports an error of the AR delivery code: its tag, message and cause, and whether it is a soft error. */
public interface ArDeliveryErrorReporter {
    void report(String tag, String message, Throwable error, boolean soft);
}
