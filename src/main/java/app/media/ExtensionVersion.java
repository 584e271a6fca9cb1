package app.media;

import androidx.window.extensions.WindowExtensionsProvider;

/** The vendor API level of the device's window extensions. */
public final class ExtensionVersion {
    private ExtensionVersion() {
    }

    /** The level, or 0 when the device has no window extensions. */
    public static int getLevel() {
        try {
            return WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
        } catch (NoClassDefFoundError | UnsupportedOperationException e) {
            return 0;
        }
    }
}
