package app.media;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

import java.lang.reflect.Method;

/**
 * The biometric manager's checks of API 29.
 */
public final class BiometricManagerApi29 {
    private BiometricManagerApi29() {
    }

    public static int canAuthenticate(BiometricManager manager) {
        return manager.canAuthenticate();
    }

    /** The manager's hidden canAuthenticate(CryptoObject), or null where the device has none. */
    public static Method getCanAuthenticateWithCryptoMethod() {
        try {
            return BiometricManager.class.getMethod("canAuthenticate", BiometricPrompt.CryptoObject.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
