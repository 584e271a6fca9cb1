/*
 * Static one-call wrappers around platform APIs: notification channels and groups, color spaces,
 * broadcast receivers, audio focus request builders, canvas clipping, accessibility and autofill
 * queries. The only shared state is the encoded table that getNotificationChannel decodes into a
 * channel id. AudioFocusController uses createAudioFocusRequestBuilder to build its first focus
 * request.
 */
package garteto.media;

public final class ColorNotificationApi {
    // Encoded chars for string concealment
    private static short[] encodedChars = new short[]{
        1931, 1922, 1922, 1928, 1933, 1930, 1921, 1979, 1930, 1931, 1936, 1933, 1922, 1933,
        1927, 1925, 1936, 1933, 1931, 1930, 1979, 1927, 1932, 1925, 1930, 1930, 1921, 1928
    };

    /**
     * XORs the table elements from start inclusive to end exclusive with key to build a string;
     * the bounds must lie within encodedChars.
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
     * Returns the e coefficient of an RGB transfer function's parameters.
     */
    public static double getTransferE(android.graphics.ColorSpace.Rgb.TransferParameters parameters) {
        return parameters.e;
    }

    public static int getColorMode(android.content.res.Configuration configuration) {
        return configuration.colorMode;
    }

    public static android.app.NotificationChannel getNotificationChannel(android.app.NotificationManager manager) {
        // Looks up one fixed channel id decoded from all 28 table entries. It returns null when no
        // channel with that id exists.
        return manager.getNotificationChannel(decodeChars(0, 28, 2020));
    }

    public static android.app.NotificationChannelGroup createNotificationChannelGroup(java.lang.String id, java.lang.String name) {
        return new android.app.NotificationChannelGroup(id, name);
    }

    public static android.content.Intent registerReceiver2(android.content.Context context, garteto.receiver.ReceiverCallback receiver, android.content.IntentFilter filter) {
        // Only broadcasts from this app reach the receiver.
        return context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
    }

    public static android.graphics.ColorSpace.Named getAcesCgColorSpace() {
        return android.graphics.ColorSpace.Named.ACESCG;
    }

    /**
     * Used by AudioFocusController.requestFocus for the first request, with its focusGain as the
     * focus gain type.
     */
    public static android.media.AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
        return new android.media.AudioFocusRequest.Builder(focusGain);
    }

    public static java.io.File toFile(java.nio.file.Path path) {
        return path.toFile();
    }

    public static java.lang.String getChannelId(android.app.NotificationChannel channel) {
        return channel.getId();
    }

    public static void noOp() {
    }

    /**
     * Forwards to the onAnimationEnd overload that also takes the reverse flag.
     */
    public static void notifyAnimationEnd(android.animation.Animator.AnimatorListener listener, garteto.animation.AnimationTarget animator, boolean isReverse) {
        listener.onAnimationEnd(animator, isReverse);
    }

    /**
     * Applies the font variation settings string to this Paint only.
     */
    public static void setFontVariationSettings(android.graphics.Paint paint, java.lang.String settings) {
        paint.setFontVariationSettings(settings);
    }

    /**
     * Controls whether the view draws the system's default highlight when it has focus.
     */
    public static void setDefaultFocusHighlightEnabled(android.view.View view, boolean enabled) {
        view.setDefaultFocusHighlightEnabled(enabled);
    }

    /**
     * Unlike the RECEIVER_NOT_EXPORTED registrations, other apps can also deliver to this receiver.
     */
    public static void registerDrawingReceiver(com.socialin.android.photo.draw.DrawingActivityNew activity, com.socialin.android.photo.draw.DrawingActivityNew.DrawingReceiver receiver, android.content.IntentFilter filter) {
        ((android.app.Activity) activity).registerReceiver(receiver, filter, android.content.Context.RECEIVER_EXPORTED);
    }

    /**
     * Removes the rectangle from the current clip and returns whether the clip that remains is
     * non-empty.
     */
    public static boolean clipOutRect(android.graphics.Canvas canvas, android.graphics.RectF rect) {
        return canvas.clipOutRect(rect);
    }

    /**
     * Reports whether the node is currently showing its hint text rather than entered text.
     */
    public static boolean isShowingHintText(android.view.accessibility.AccessibilityNodeInfo info) {
        return info.isShowingHintText();
    }

    /**
     * True when the autofill value holds a toggle state.
     */
    public static boolean isToggle(android.view.autofill.AutofillValue value) {
        return value.isToggle();
    }

    public static void noOpStub() {
    }
}
