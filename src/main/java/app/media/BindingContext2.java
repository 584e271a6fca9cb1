package app.media;

import android.content.Context;

/** The Android context that a binding call runs with; set for the call and cleared after it. */
public final class BindingContext2 {
    public Context context;

    /** The int is ignored. */
    public BindingContext2(int ignored) {
    }
}
