package app.media;

import android.hardware.Camera;

/** Checks made before a legacy camera is driven. */
public final class CameraChecks {
    private CameraChecks() {
    }

    /** Throws when there is no camera to drive. */
    public static void check(Camera camera) {
        if (camera == null) {
            throw new IllegalStateException("No camera");
        }
    }
}
