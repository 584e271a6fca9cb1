/*
 * Static one-call wrappers around platform APIs. AudioFocusController uses requestAudioFocus to
 * make its SDK 26+ focus requests. The other wrappers cover storage stats, notification channels,
 * color spaces, PixelCopy, canvas clipping, autofill and accessibility, VideoView focus and
 * WebView renderer loss. The encoded table supplies the id of the one fixed channel.
 */
package garteto.media;

import android.graphics.ColorSpace;

public final class SystemApiHelper {
    // Encoded chars for string concealment
    private static short[] encodedChars = new short[]{
        9777, 9789, 9791, 9741, 9779, 9762, 9762, 9776, 9789, 9771, 9741, 9782, 9783, 9780,
        9779, 9767, 9790, 9766, 9741, 9788, 9789, 9766, 9787, 9780, 9787, 9777, 9779, 9766, 9787, 9789, 9788, 9741,
        9777, 9786, 9779, 9788, 9788, 9783, 9790
    };

    /**
     * XORs the table elements from start inclusive to end exclusive with key, and returns the
     * result as a string.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        int idx = 0;
        for (int i = start; i < end; i++) {
            chars[idx++] = (char)(encodedChars[i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the d coefficient of an RGB transfer function's parameters.
     */
    public static double getTransferD(ColorSpace.Rgb.TransferParameters parameters) {
        return parameters.d;
    }

    /**
     * The platform returns 1 (granted), 0 (failed) or 2 (delayed). requestFocus treats anything
     * other than 1, including a delayed grant, as denied.
     */
    public static int requestAudioFocus(android.media.AudioManager manager, android.media.AudioFocusRequest request) {
        return manager.requestAudioFocus(request);
    }

    /**
     * Free bytes on the storage volume with this UUID. It can throw IOException.
     */
    public static long getFreeBytes(android.app.usage.StorageStatsManager manager, java.util.UUID uuid) throws java.io.IOException {
        return manager.getFreeBytes(uuid);
    }

    public static android.app.NotificationChannel createNotificationChannel(java.lang.String name) {
        // The id is decoded from the whole table, and importance 3 is
        // NotificationManager.IMPORTANCE_DEFAULT.
        return new android.app.NotificationChannel(decodeChars(0, 39, 9810), name, 3);
    }

    /**
     * Builds an RGB color space from primaries, white point and transfer functions, valid for
     * component values between min and max.
     */
    public static android.graphics.ColorSpace.Rgb createRgbColorSpace(java.lang.String name, float[] primaries, float[] whitePoint, garteto.color.TransferFunctionForward forward, garteto.color.TransferFunctionInverse inverse, float min, float max) {
        return new android.graphics.ColorSpace.Rgb(name, primaries, whitePoint, forward, inverse, min, max);
    }

    /**
     * Throws ClassCastException when value is not a ColorSpace; a null value passes through as
     * null.
     */
    public static android.graphics.ColorSpace castToColorSpace(java.lang.Object value) {
        return (android.graphics.ColorSpace) value;
    }

    /**
     * Returns the target stored in the link without resolving it. It throws IOException when the
     * path is not a symbolic link or cannot be read.
     */
    public static java.nio.file.Path readSymbolicLink(java.nio.file.Path path) throws java.io.IOException {
        return java.nio.file.Files.readSymbolicLink(path);
    }

    /**
     * focusable takes the View constants NOT_FOCUSABLE, FOCUSABLE or FOCUSABLE_AUTO.
     */
    public static void setFocusable(int focusable, android.view.View view) {
        view.setFocusable(focusable);
    }

    /**
     * Forwards to the onAnimationStart overload that also takes the reverse flag.
     */
    public static void notifyAnimationStart(android.animation.Animator.AnimatorListener listener, android.animation.Animator animator, boolean isReverse) {
        listener.onAnimationStart(animator, isReverse);
    }

    public static void clipOutPath(android.graphics.Canvas canvas, com.picsart.studio.editor.core.ParcelablePath path) {
        canvas.clipOutPath(path);
    }

    public static void setAutofillId(android.view.ViewStructure structure, android.view.autofill.AutofillId parentId, int virtualId) {
        structure.setAutofillId(parentId, virtualId);
    }

    /**
     * Copies the window's pixels inside sourceRect into destination, and reports the result to the
     * listener on the handler's thread.
     */
    public static void requestPixelCopy(android.view.Window window, android.graphics.Rect sourceRect, android.graphics.Bitmap destination, android.view.PixelCopy.OnPixelCopyFinishedListener listener, android.os.Handler handler) {
        android.view.PixelCopy.request(window, sourceRect, destination, listener, handler);
    }

    public static void setShowingHintText(android.view.accessibility.AccessibilityNodeInfo info, boolean showingHintText) {
        info.setShowingHintText(showingHintText);
    }

    /**
     * The argument 2 is AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, the focus type the VideoView
     * requests when it plays.
     */
    public static void setVideoAudioFocus(com.unity3d.services.ads.video.VideoPlayerView view) {
        ((android.widget.VideoView) view).setAudioFocusRequest(2);
    }

    /**
     * Returns the client's answer; true means the app handled the loss of the renderer process.
     */
    public static boolean dispatchRenderProcessGone(android.webkit.WebViewClient client, android.webkit.WebView view, android.webkit.RenderProcessGoneDetail detail) {
        return client.onRenderProcessGone(view, detail);
    }
}
