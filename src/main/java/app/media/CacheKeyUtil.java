package app.media;

import android.util.Log;

/** The media code's debug log output. */
public final class CacheKeyUtil {
    private CacheKeyUtil() {
    }

    /** Logs the message, formatted with the args when there are any. */
    public static void logDebug(String tag, String message, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? message : String.format(message, args));
    }
}
