package app.media;

import android.os.Build;

/**
 * The device's ABIs, the most preferred first.
 */
public final class AbiUtils {
    private AbiUtils() {
    }

    public static String[] supportedAbis() {
        return Build.SUPPORTED_ABIS.clone();
    }
}
