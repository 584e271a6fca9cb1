package app.media;

import android.app.Activity;

/** The scope of one screen: what lives as long as the screen does. */
public final class ActivityScope {
    public final Activity activity;

    public ActivityScope(Activity activity) {
        this.activity = activity;
    }
}
