package app.media;

import android.hardware.biometrics.BiometricManager;

/**
 * What a BiometricAuthenticator asks the device for: the framework's biometric manager and the legacy fingerprint
 * helper.
 */
public interface BiometricDependencies {
    BiometricManager getBiometricManager();

    LegacyBiometricHelper getLegacyHelper();
}
