package app.media;

import android.util.Log;

/**
 * A logger of error lines, with debug and exception lines that go to the Android log unless the
 * logger writes them itself.
 */
public interface ErrorLineLogger {
    void logError(String message);

    void logErrorWithCause(String message, String tag, Throwable throwable);

    default void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    default void logException(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
