package app.media;

import android.app.ActivityManager;
import android.content.Context;

/** The system services that the media code asks for, from one context. */
public class SystemServices {
    public final Context context;

    public SystemServices(Context context) {
        this.context = context;
    }

    /** Null where the system has none. */
    public ActivityManager getActivityManager() {
        return (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** The resolver of content and file Uris; null where the system has none. */
    public UriResolver getResolver() {
        android.content.ContentResolver resolver = this.context.getContentResolver();
        return resolver == null ? null : new UriResolver(resolver);
    }
}
