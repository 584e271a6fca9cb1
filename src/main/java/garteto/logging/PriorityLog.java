package garteto.logging;

import android.util.Log;

/**
 * Writes a line to the Android log at a given priority (Log.ERROR is 6) under a tag.
 */
public final class PriorityLog {
    private PriorityLog() {
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
