package app.media;

/**
 * Which authenticator combinations can be asked for before API 30: strong or weak biometrics, and weak
 * biometrics or the device credential.
 */
public final class AuthenticatorChecks {
    // BiometricManager.Authenticators: BIOMETRIC_STRONG, BIOMETRIC_WEAK, DEVICE_CREDENTIAL.
    private static final int BIOMETRIC_STRONG = 15;
    private static final int BIOMETRIC_WEAK = 255;
    private static final int DEVICE_CREDENTIAL = 32768;

    private AuthenticatorChecks() {
    }

    public static boolean isSupported(int authenticators) {
        return authenticators == BIOMETRIC_STRONG || authenticators == BIOMETRIC_WEAK
                || authenticators == (BIOMETRIC_WEAK | DEVICE_CREDENTIAL);
    }
}
