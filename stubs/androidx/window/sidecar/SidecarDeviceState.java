// Stand-in for the device's window sidecar library: the device's posture state.
package androidx.window.sidecar;

/**
 * The posture that the device is in, as the sidecar reports it (0 unknown up to 4, as
 * SidecarWindowHelper reads it).
 */
public final class SidecarDeviceState {
    public int posture;
}
