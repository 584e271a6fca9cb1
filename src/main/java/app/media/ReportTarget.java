package app.media;

/** Where the ANR watchdog's findings go. */
public interface ReportTarget {
    /**
     * One finding: code 0 after the first poll, 1 an ANR of this process (with the system's short message and tag),
     * 2 no ANR within the polling time, 3 stopped, 4 the system service died.
     */
    void onAnrReport(String shortMsg, String tag, int code);
}
