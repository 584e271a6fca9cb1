package app.media;

/**
 * An export error: an {@link ErrorReport} with the severity that the export's listeners show it with.
 */
public class ExportListener extends ErrorReport {
    public String mErrorSeverity;

    public ExportListener(int code, Throwable cause) {
        super(code, cause);
    }

    public ExportListener(int code, String message) {
        super(code, message);
    }

    public ExportListener(Throwable cause) {
        super(0, cause);
    }

    /** The same error as {@code report}, under its code and message. */
    public ExportListener(ErrorReport report) {
        super(report.getMessage(), report, report.code);
    }
}
