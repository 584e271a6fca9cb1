/*
 * Gathers one-line static wrappers around Android framework calls for color spaces, notification
 * channels, StrictMode, audio focus, autofill, WebView settings and method handles, so other code
 * reaches them through one class. Three getters look up notification channels by IDs rebuilt on
 * each call from the private short table through decode. The other methods pass their argument
 * straight to the platform or return a constant. The class holds no state beyond that fixed table,
 * so its methods can be called in any order.
 */
package garteto.compat;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.os.StrictMode;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.webkit.WebSettings;

import java.lang.invoke.MethodHandles;

public final class ApiHelper {
    /**
     * Holds three runs, which the channel getters read as entries 0–23, 23–56 and 56–91, each with
     * its own XOR key.
     */
    private static short[] encoded = {2754, 2758, 2797, 2753, 2779, 2782, 2775, 2780, 2758, 2797, 2753, 2781, 2759, 2780, 2774, 2797, 2769, 2778, 2771, 2780, 2780, 2775, 2782, 7521, 7524, 7530, 7512, 7521, 7526, 7531, 7531, 7525, 7526, 7524, 7532, 7512, 7529, 7528, 7539, 7534, 7521, 7534, 7524, 7526, 7539, 7534, 7528, 7529, 7512, 7524, 7535, 7526, 7529, 7529, 7522, 7531, 3105, 3117, 3119, 3180, 3109, 3117, 3117, 3109, 3118, 3111, 3180, 3107, 3116, 3110, 3120, 3117, 3115, 3110, 3180, 3109, 3119, 3121, 3180, 3107, 3124, 3107, 3115, 3118, 3107, 3104, 3115, 3118, 3115, 3126, 3131};

    // Decodes the table entries from i up to i2, each XOR-ed with i3.
    private static String decode(int i, int i2, int i3) {
        // The result has i2 - i characters, so decode(0, 23, 2738) yields 23 of them; an i2
        // smaller than i gives a negative array size and throws.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static float[] getTransform(ColorSpace.Rgb rgb) {
        return rgb.getTransform();
    }

    public static NotificationChannelGroup asNotificationChannelGroup(Object obj) {
        return (NotificationChannelGroup) obj;
    }

    public static ColorSpace.Named getBt709ColorSpace() {
        return ColorSpace.Named.BT709;
    }

    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        // getNotificationChannel returns null when no channel has that ID and exists only from API
        // 26, so callers such as cleanNotificationChannel check the SDK level first.
        return notificationManager.getNotificationChannel(decode(0, 23, 2738));
    }

    public static NotificationChannel getSecondaryChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(decode(23, 56, 7431));
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static ColorSpace.Named getExtendedSrgbColorSpace() {
        return ColorSpace.Named.EXTENDED_SRGB;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static NotificationChannel getTertiaryChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(decode(56, 91, 3138));
    }

    public static AudioFocusRequest.Builder disablePauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static AutofillId getAutofillId(ViewStructure viewStructure) {
        return viewStructure.getAutofillId();
    }

    public static void setSafeBrowsing(WebSettings webSettings, boolean z) {
        webSettings.setSafeBrowsingEnabled(z);
    }

    public static Class getLookupClass() {
        return MethodHandles.Lookup.class;
    }

    public static void noOp() {
    }
}
