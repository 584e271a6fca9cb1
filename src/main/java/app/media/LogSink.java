package app.media;

import android.util.Log;

/**
 * Where the media code's log lines go: the Android log, from debug priority up. write() takes a whole report, at
 * error priority when it is one.
 */
public class LogSink extends DebugLogger implements LogOutput {
    public final int minPriority;

    public LogSink() {
        this(Log.DEBUG);
    }

    public LogSink(int minPriority) {
        this.minPriority = minPriority;
    }

    /** Whether lines of this priority (Log.VERBOSE to Log.ASSERT) are written. */
    @Override
    public boolean isLoggable(int priority) {
        return priority >= this.minPriority;
    }

    @Override
    public void log(String tag, String message) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, String.valueOf(message));
        }
    }

    @Override
    public void warn(String tag, String message) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, String.valueOf(message));
        }
    }

    public void write(String tag, String report, boolean error) {
        int priority = error ? Log.ERROR : Log.INFO;
        if (isLoggable(priority)) {
            Log.println(priority, tag, String.valueOf(report));
        }
    }
}
