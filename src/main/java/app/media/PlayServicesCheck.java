package app.media;

import android.content.Context;

/**
 * Whether a service client goes through the platform's services app: every app but that app itself does.
 */
public final class PlayServicesCheck {
    private static final String SERVICES_PACKAGE = "com.google.android.gms";

    private PlayServicesCheck() {
    }

    public static boolean requiresPlayServices(Context context) {
        return !SERVICES_PACKAGE.equals(context.getPackageName());
    }
}
