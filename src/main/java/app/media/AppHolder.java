package app.media;

import android.content.Context;

/**
 * Holds the Context that the media code loads its resources through.
 */
public final class AppHolder {
    public final Context context;

    public AppHolder(Context context) {
        this.context = context;
    }
}
