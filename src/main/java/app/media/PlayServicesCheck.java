package app.media;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

/**
 * Whether a service client goes through the platform's services app: every app but that app itself does.
 */
public final class PlayServicesCheck {
    private PlayServicesCheck() {
    }

    public static boolean requiresPlayServices(Context context) {
        return !GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE.equals(context.getPackageName());
    }
}
