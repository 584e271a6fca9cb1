package app.media;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * One permission of a composed screen: the activity that asks for it, the permission (the request that the launcher
 * is given) and the launcher, once the screen has registered one.
 */
public class ScopedStateHolder {
    public final HostActivity activity;
    public final String request;
    public Launcher launcher;

    public ScopedStateHolder(HostActivity activity, String permission) {
        this.activity = activity;
        this.request = permission;
    }

    /** How many of its permissions are still to be granted: 1 while the permission is not granted, else 0. */
    public int pendingCount() {
        return ContextCompat.checkSelfPermission(this.activity, this.request) == PackageManager.PERMISSION_GRANTED ? 0 : 1;
    }
}
