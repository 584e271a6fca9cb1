package app.media;

import android.os.Build;

/**
 * Describes the device and system that the app runs on, for request headers.
 */
public final class ClientInfo {
    private ClientInfo() {}

    /** The Android release and the device maker and model, for example "Android 14; Google Pixel 8". */
    public static String describe() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
