package app.media;

import com.whatsapp.util.Log;

/** Hands the ANR watchdog's findings to their target, counting them. */
public class AnrReporter {
    public int reports;

    public static void report(AnrReporter reporter, ReportTarget target, String shortMsg, String tag, int code) {
        synchronized (reporter) {
            reporter.reports++;
        }
        if (code == 1) {
            Log.w("ANR: " + shortMsg + " (" + tag + ")");
        }
        target.onAnrReport(shortMsg, tag, code);
    }
}
