// Stand-in for the device's window sidecar library: the layout of a window's display features.
package androidx.window.sidecar;

import java.util.List;

/**
 * The display features that cross one window, as the sidecar reports them.
 */
public final class SidecarWindowLayoutInfo {
    public List displayFeatures;
}
