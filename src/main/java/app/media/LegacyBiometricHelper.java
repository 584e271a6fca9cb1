package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Fingerprint checks through the framework's FingerprintManager, for the API levels before the biometric manager
 * decides alone.
 */
public class LegacyBiometricHelper {
    public final Context context;

    public LegacyBiometricHelper(Context context) {
        this.context = context;
    }

    private FingerprintManager fingerprintManager() {
        if (!this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return null;
        }
        return this.context.getSystemService(FingerprintManager.class);
    }

    /** Whether the device has a fingerprint sensor. */
    public boolean isHardwarePresent() {
        FingerprintManager manager = fingerprintManager();
        return manager != null && manager.isHardwareDetected();
    }

    /** Whether a fingerprint is enrolled. */
    public boolean hasEnrolledCredentials() {
        FingerprintManager manager = fingerprintManager();
        return manager != null && manager.hasEnrolledFingerprints();
    }
}
