package app.media;

/**
 * Appends its label to an error report (LabelFormatter.java).
 */
public interface LabelAppender {

    void appendLabel(ErrorReport report);
}
