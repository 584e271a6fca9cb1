package app.media;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/**
 * The device's own biometric manager and fingerprint helper, read through a Context.
 */
public class DefaultBiometricDependencies implements BiometricDependencies {
    public final Context context;

    public DefaultBiometricDependencies(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public BiometricManager getBiometricManager() {
        return this.context.getSystemService(BiometricManager.class);
    }

    @Override
    public LegacyBiometricHelper getLegacyHelper() {
        return new LegacyBiometricHelper(this.context);
    }
}
