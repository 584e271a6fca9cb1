/*
 * Builds a PreviewController around a TextureView in one of two configurations. Both factories
 * check feature support once and choose the enhanced camera mode when it is supported, otherwise
 * the default. The controller receives the application context. The two differ only in the
 * PreviewConfig flag, the name slice and the alternateMode value set after construction.
 */
package app.media;

import android.content.Context;
import android.view.TextureView;

public abstract class VideoViewFactory {
    /**
     * Default variant: the config flag and alternateMode are both false. Backend creation receives
     * the given context, while the controller receives its application context.
     */
    public static final PreviewController createDefault(Context context, TextureView textureView) {
        PreviewConfig previewConfig = new PreviewConfig(false);
        String name = VideoViewFactory.decodeString(0, 14, -2526);
        boolean supported = FeatureChecker.isSupported(context);
        Context applicationContext = context.getApplicationContext();
        CaptureBackend backend = CameraControllerFactory.create(context, supported ? CameraMode.ENHANCED : CameraMode.DEFAULT);
        FrameOptions frameOptions = new FrameOptions(0);
        PreviewController controller = new PreviewController(applicationContext, textureView, frameOptions, backend, previewConfig, name, supported);
        // Assigned after the constructor returns, so the constructor runs before this value is in
        // place.
        controller.alternateMode = false;
        return controller;
    }

    public static final PreviewController createAlternate(Context context, TextureView textureView) {
        // Same steps as createDefault, but both the config flag and alternateMode are true.
        PreviewConfig previewConfig = new PreviewConfig(true);
        String name = VideoViewFactory.decodeString(14, 28, -4263);
        boolean supported = FeatureChecker.isSupported(context);
        Context applicationContext = context.getApplicationContext();
        CaptureBackend backend = CameraControllerFactory.create(context, supported ? CameraMode.ENHANCED : CameraMode.DEFAULT);
        FrameOptions frameOptions = new FrameOptions(0);
        PreviewController controller = new PreviewController(applicationContext, textureView, frameOptions, backend, previewConfig, name, supported);
        controller.alternateMode = true;
        return controller;
    }

    /**
     * Returns i2 - i characters XORed with i3. Each name slice here is 14 characters.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (VideoViewFactory.encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Holds both controller names back to back.
     */
    private static short[] encodedStrings = new short[]{(short) -2443, (short) -2486, (short) -2493, (short) -2474, (short) -2479, (short) -2461, (short) -2478, (short) -2478, (short) -2463, (short) -2493, (short) -2481, (short) -2489, (short) -2480, (short) -2493, (short) -4338, (short) -4303, (short) -4296, (short) -4307, (short) -4310, (short) -4328, (short) -4311, (short) -4311, (short) -4326, (short) -4296, (short) -4300, (short) -4292, (short) -4309, (short) -4296};
}
