package app.media;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

/**
 * Checks once a process whether the platform's services app is installed, so that a client that needs it
 * can go through it (ConnectClient.requiresPlayServices); made from the first client's context.
 */
public final class ServicesAppChecker {
    public static ServicesAppChecker instance;
    public final Context context;
    private Boolean satisfied;

    public ServicesAppChecker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized boolean isSatisfied() {
        if (satisfied == null) {
            boolean installed;
            try {
                context.getPackageManager().getPackageInfo(GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            satisfied = installed;
        }
        return satisfied;
    }
}
