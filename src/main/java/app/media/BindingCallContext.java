package app.media;

import android.content.Context;

/** The Android context that a binding call runs with; set for the call and cleared after it. */
public final class BindingCallContext {
    public Context context;

    /** The int is ignored. */
    public BindingCallContext(int ignored) {
    }
}
