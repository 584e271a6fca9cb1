package app.media;

import android.util.Log;

/** Reports a problem that the code goes on past: a warning under the tag, with its cause when there is one. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(Throwable cause, String tag, String message) {
        Log.w(tag, message, cause);
    }
}
