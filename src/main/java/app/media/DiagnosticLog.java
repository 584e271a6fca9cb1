package app.media;

import android.util.Log;

/**
 * Writes diagnostic messages of an area to the Android log, as warnings.
 */
public final class DiagnosticLog {
    private DiagnosticLog() {
    }

    public static void log(DiagnosticTag tag, String category, String message, Throwable error) {
        Log.w(tag.name() + "/" + category, message, error);
    }
}
