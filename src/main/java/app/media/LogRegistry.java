package app.media;

import android.util.Log;

/**
 * The shared loggers of the media code. They are one logger that writes to the Android log,
 * under the names the callers use.
 */
public final class LogRegistry extends AppLogger implements ErrorLineLogger {
    private static final String TAG = "LogRegistry";

    public static final LogRegistry INSTANCE = new LogRegistry();
    public static final LogRegistry LOGGER = INSTANCE;
    public static final LogRegistry appLogger = INSTANCE;
    public static final LogRegistry log = INSTANCE;
    public static final LogRegistry logger = INSTANCE;

    private LogRegistry() {
    }

    /** An info line, with the error when there is one. */
    public void log(String tag, String message, Throwable error) {
        Log.i(tag, message, error);
    }

    @Override
    public void logError(String message) {
        Log.e(TAG, message);
    }

    @Override
    public void logErrorWithCause(String message, String tag, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
