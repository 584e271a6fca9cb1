/*
 * Turns capture lifecycle events into updates on a LiteCameraView and calls to a
 * CameraEventListener. All four handlers write the view's pictureInProgress flag: a stop, an error
 * or a delivered picture clears it, while a shutter sets it from a feature flag. Stop, shutter and
 * picture events each write an info log. Errors are also reported through the view and passed to
 * its optional state listener. Picture bytes are forwarded along with whether the current camera
 * faces the front.
 */
package app.media;

import com.gbwhatsapp.camera.litecamera.LiteCameraView;
import com.whatsapp.util.Log;

public class CameraCaptureCallback implements CaptureCallback {
    public final LiteCameraView cameraView;
    public final CameraEventListener listener;

    public CameraCaptureCallback(CameraEventListener cameraEventListener, LiteCameraView liteCameraView) {
        this.cameraView = liteCameraView;
        this.listener = cameraEventListener;
    }

    @Override // X.CaptureCallback
    public void onCaptureStopped() {
        Log.i(decodeString(0, 55, 3386));
        // Clearing the flag here lets a stopped capture release the busy state even when no
        // picture or error follows.
        this.cameraView.pictureInProgress = false;
    }

    @Override // X.CaptureCallback
    public void onError(Exception exc) {
        StringBuilder builder = SharedHelpers.newStringBuilder();
        // The exception and a decoded message are combined in a fresh builder from SharedHelpers.
        ValueUtil.appendAndLog(exc, decodeString(55, 121, 6877), builder);
        LiteCameraView liteCameraView = this.cameraView;
        // The flag is cleared before reportError and the state listener run, so neither of them
        // sees the view as still taking a picture.
        liteCameraView.pictureInProgress = false;
        LiteCameraView.reportError(liteCameraView, exc, decodeString(121, 137, 9193));
        CameraStateListener stateListener = liteCameraView.listener;
        if (stateListener != null) {
            // Code 3 is the fixed value this callback sends for every capture error. With no state
            // listener, the error goes only through reportError.
            stateListener.onCameraError(3, exc);
        }
    }

    @Override // X.CaptureCallback
    public void onShutterFired() {
        Log.i(decodeString(137, 190, 5517));
        LiteCameraView liteCameraView = this.cameraView;
        AccountState featureConfig = liteCameraView.accountState;
        // After the shutter, pictureInProgress is true only when flag 13830 is enabled for the
        // view's account state. Otherwise it is false even before onPictureTaken arrives.
        liteCameraView.pictureInProgress = FeatureFlags.isEnabled(ConfigKeys.DEFAULT, featureConfig, 13830);
        // The listener is told about the shutter only after the flag has been updated.
        this.listener.onShutter();
    }

    @Override // X.CaptureCallback
    public void onPictureTaken(byte[] bArr) {
        Log.i(decodeString(190, 254, 8331));
        LiteCameraView liteCameraView = this.cameraView;
        liteCameraView.pictureInProgress = false;
        // The raw bytes are passed on unchanged. getCameraFacing is read now, so a camera switch
        // made before this point changes the reported facing.
        this.listener.onPictureCaptured(bArr, ValueUtil.isFrontFacing(liteCameraView.getCameraFacing()));
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int salt) {
        // The decoded string has end - start chars, and each one is the table entry at start + i
        // XORed with salt.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ salt);
        }
        return new String(result);
    }

    /**
     * Callers read consecutive slices: 0–55, 55–121, 121–137, 137–190 and 190–254. Each slice has
     * its own salt, so a wrong start, end or salt yields different text.
     */
    private static short[] encodedStrings = new short[] {
        3446, 3411, 3406, 3423, 3449, 3419, 3415, 3423, 3400, 3419, 3436, 3411, 3423, 3405,
        3349, 3413, 3412, 3449, 3419, 3402, 3406, 3407, 3400, 3423, 3449, 3419, 3412, 3417,
        3423, 3414, 3423, 3422, 3328, 3354, 3449, 3419, 3402, 3406, 3407, 3400, 3423, 3354,
        3405, 3419, 3401, 3354, 3417, 3419, 3412, 3417, 3423, 3414, 3423, 3422, 3348, 6801,
        6836, 6825, 6840, 6814, 6844, 6832, 6840, 6831, 6844, 6795, 6836, 6840, 6826, 6898,
        6834, 6835, 6814, 6844, 6829, 6825, 6824, 6831, 6840, 6808, 6831, 6831, 6834, 6831,
        6887, 6909, 6812, 6835, 6909, 6840, 6831, 6831, 6834, 6831, 6909, 6834, 6846, 6846,
        6824, 6831, 6831, 6840, 6841, 6909, 6841, 6824, 6831, 6836, 6835, 6842, 6909, 6846,
        6844, 6829, 6825, 6824, 6831, 6840, 6909, 6896, 6909, 9158, 9094, 9095, 9130,
        9096, 9113, 9117, 9116, 9115, 9100, 9132, 9115, 9115, 9094, 9115, 9158, 5569,
        5604, 5625, 5608, 5582, 5612, 5600, 5608, 5631, 5612, 5595, 5604, 5608, 5626, 5538,
        5602, 5603, 5582, 5612, 5629, 5625, 5624, 5631, 5608, 5598, 5625, 5612, 5631, 5625,
        5608, 5609, 5559, 5549, 5582, 5612, 5629, 5625, 5624, 5631, 5608, 5549, 5605, 5612,
        5630, 5549, 5630, 5625, 5612, 5631, 5625, 5608, 5609, 5539, 8391, 8418, 8447, 8430,
        8392, 8426, 8422, 8430, 8441, 8426, 8413, 8418, 8430, 8444, 8356, 8420, 8421, 8411,
        8419, 8420, 8447, 8420, 8415, 8426, 8416, 8430, 8421, 8369, 8363, 8411, 8419, 8420,
        8447, 8420, 8363, 8419, 8426, 8440, 8363, 8425, 8430, 8430, 8421, 8363, 8447, 8426,
        8416, 8430, 8421, 8363, 8426, 8421, 8431, 8363, 8443, 8441, 8420, 8424, 8430, 8440,
        8440, 8430, 8431, 8357
    };
}
