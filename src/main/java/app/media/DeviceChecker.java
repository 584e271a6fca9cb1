package app.media;

import android.os.Build;

/**
 * What the device's platform offers.
 */
public final class DeviceChecker {
    private DeviceChecker() {
    }

    /** PackageManager.isInstantApp() came with Android 8.0 (API 26). */
    public static boolean isInstantAppApiAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
