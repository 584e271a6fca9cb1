package app.media;

import android.util.Log;

/**
 * The media code's logger: writes tagged messages to the Android log at each level, with an
 * optional throwable.
 */
public class AppLogger {
    public void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /** An informational message. */
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public void logWarn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** An error with the exception that caused it, if any. */
    public void logException(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void logThrowable(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public void logFailure(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
