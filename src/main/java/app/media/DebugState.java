package app.media;

import android.content.Context;

/**
 * The state of a debugging session of the media code: the context it runs in.
 */
public final class DebugState {
    public final Context context;

    public DebugState(Context context) {
        this.context = context;
    }
}
