// Stand-in for the device's window extensions library: the vendor's extensions and their API level.
package androidx.window.extensions;

import androidx.window.extensions.layout.WindowLayoutComponent;

/**
 * The window extensions a device vendor provides.
 */
public interface WindowExtensions {
    /** The vendor API level of these extensions, 1 and up. */
    int getVendorApiLevel();

    WindowLayoutComponent getWindowLayoutComponent();
}
