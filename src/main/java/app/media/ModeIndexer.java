package app.media;

import android.hardware.Camera;

/**
 * Turns a camera flash mode string into the code that the camera settings use: off 0, on 1, auto 2,
 * torch 3, red-eye 4 (the order in which CameraParameterApplier turns a code back into its mode).
 */
public final class ModeIndexer {
    private ModeIndexer() {
    }

    /** The flash mode's code, or -1 for null or a mode that has none. */
    public static int indexOfMode(String mode) {
        if (Camera.Parameters.FLASH_MODE_OFF.equals(mode)) {
            return 0;
        }
        if (Camera.Parameters.FLASH_MODE_ON.equals(mode)) {
            return 1;
        }
        if (Camera.Parameters.FLASH_MODE_AUTO.equals(mode)) {
            return 2;
        }
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(mode)) {
            return 3;
        }
        if (Camera.Parameters.FLASH_MODE_RED_EYE.equals(mode)) {
            return 4;
        }
        return -1;
    }
}
