package app.media;

import android.content.Context;

/**
 * The state of a debugging session of the media code: the context it runs in.
 */
public final class DebugState {
    public final Context context;
    /** While true, errors are not reported. */
    public boolean quiet;
    /** Told of each error that is reported, by its kind. */
    public Reporter reporter;

    /** Takes the errors that a debugging session reports. */
    public interface Reporter {
        void report(int kind);
    }

    public DebugState(Context context) {
        this.context = context;
    }
}
