package app.media;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The device's biometric features.
 */
public final class BiometricFeatures {
    private BiometricFeatures() {
    }

    /** Whether the device declares a fingerprint sensor. */
    public static boolean isAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
