package app.media;

import android.hardware.biometrics.BiometricManager;

/**
 * The biometric manager's check of API 30, for the authenticator bits given.
 */
public final class BiometricManagerApi30 {
    private BiometricManagerApi30() {
    }

    public static int canAuthenticate(BiometricManager manager, int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
