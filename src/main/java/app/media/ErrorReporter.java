package app.media;

import android.util.Log;

/**
 * Reports the media code's non-fatal errors to the log, and fails where the code cannot go on.
 */
public final class ErrorReporter {
    private static final String TAG = "MediaErrors";

    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void report(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    /** Reports a message about {@code subject}, with the error behind it. */
    public static void report(Object subject, String message, Throwable error) {
        Log.e(TAG, message + " " + subject, error);
    }

    /** Reports a message of the given category at the given level. */
    public static void report(Object level, String category, String message) {
        Log.e(TAG, category + " (" + level + "): " + message);
    }

    /** Reports the message and throws: the caller cannot go on. */
    public static void fail(String message) {
        Log.e(TAG, message);
        throw new IllegalStateException(message);
    }
}
