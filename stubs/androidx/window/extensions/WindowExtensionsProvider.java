// Stand-in for the device's window extensions library: where the vendor's window extensions are had from.
package androidx.window.extensions;

/**
 * Hands out the device vendor's window extensions. The host here is a device without them.
 */
public class WindowExtensionsProvider {
    private WindowExtensionsProvider() {
    }

    /** The device's window extensions; this device has none, so it throws. */
    public static WindowExtensions getWindowExtensions() {
        throw new UnsupportedOperationException("This device has no window extensions");
    }
}
