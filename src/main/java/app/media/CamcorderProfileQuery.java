/*
 * Asks the platform for the encoder profiles of one camera at one quality level, keeping the
 * camera id and quality as immutable fields; on releases before API level S it logs a warning and
 * returns null instead.
 */
package app.media;

import android.media.CamcorderProfile;
import android.media.EncoderProfiles;
import android.os.Build;
import android.util.Log;

public class CamcorderProfileQuery {
    /**
     * Encoded text for the log call; decode rebuilds a slice by XORing each stored value with a
     * key.
     */
    private static short[] ENCODED = {-7106, -7167, -7156, -7155, -7161, -7125, -7159, -7144, -7140, -7139, -7142, -7155,
            -7112, -7142, -7161, -7154, -7167, -7164, -7155, -6977, -7031, -7014, -7034, -7039, -7034, -7025, -6968,
            -6995, -7034, -7029, -7033, -7028, -7027, -7014, -6984, -7014, -7033, -7026, -7039, -7036, -7027, -7013,
            -6968, -7039, -7013, -6968, -7034, -7033, -7012, -6968, -7031, -7010, -7031, -7039, -7036, -7031, -7030,
            -7036, -7027, -6972, -6968, -7011, -7013, -7027, -6968, -6978, -7039, -7028, -7027, -7033, -6997, -7031,
            -7016, -7012, -7011, -7014, -7027, -6984, -7014, -7033, -7026, -7039, -7036, -7027, -6970, -7025, -7027,
            -7012, -6997, -7031, -7035, -7029, -7033, -7014, -7028, -7027, -7014, -6984, -7014, -7033, -7026, -7039,
            -7036, -7027, -6976, -6975, -6970};
    public final int cameraId;
    public final int quality;

    // Each char is the stored value XORed with the key.
    private static String decode(int start, int end, int key) {
        // The slice holds end - start characters, so start must not exceed end and both must lie
        // within ENCODED.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public CamcorderProfileQuery(int cameraId, int quality) {
        this.cameraId = cameraId;
        this.quality = quality;
    }

    public EncoderProfiles getProfiles() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Log.w(decode(0, 19, -7064), decode(19, 107, -6936));
            return null;
        }
        // CamcorderProfile.getAll takes the camera id as a string, so id 1 is passed as "1"; the
        // quality value goes through unchanged.
        return CamcorderProfile.getAll(Integer.toString(this.cameraId), this.quality);
    }
}
