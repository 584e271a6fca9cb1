package app.media;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The device credential (PIN, pattern or password) through the keyguard.
 */
public final class DeviceCredentialUtils {
    private DeviceCredentialUtils() {
    }

    /** The keyguard service, or null where the device has none. */
    public static KeyguardManager getCredentialService(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    /** Whether a PIN, pattern or password is set. */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguard = getCredentialService(context);
        return keyguard != null && keyguard.isDeviceSecure();
    }
}
