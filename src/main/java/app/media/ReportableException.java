package app.media;

/**
 * A failure that can be reported: it has a code, a category and a message that is never null.
 */
public interface ReportableException {
    int getCode();

    String getCategory();

    String getMessageOrCause();
}
