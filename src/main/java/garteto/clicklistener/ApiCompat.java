/*
 * Exposes single Android platform calls as static helpers: notification channel creation,
 * broadcast receiver registration, bitmap color-space options, audio focus, StrictMode, job
 * constraints, accessibility hints, autofill and method handles. Each helper forwards its
 * arguments to one platform call and returns that call's result. The only shared state is the
 * static encoded table, which decode reads to build the two notification channel IDs. No helper
 * depends on another, so they can be called in any order.
 */
package garteto.clicklistener;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.autofill.AutofillManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.EditText;

import com.picsart.auth.impl.signup.presentation.steps.view.ImeEditText;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public final class ApiCompat
{

    public static int getColorSpaceId(final ColorSpace.Rgb rgb) {
        return rgb.getId();
    }

    public static int getRendererPriorityAtExit(final RenderProcessGoneDetail renderProcessGoneDetail) {
        return renderProcessGoneDetail.rendererPriorityAtExit();
    }

    /**
     * Despite the name, the channel gets default importance; its ID is decoded from table entries
     * 35 through 60, 26 characters, one past the high-importance slice.
     */
    public static NotificationChannel createLowChannel(final String s) {
        // The channel ID is fixed, so every channel built here shares it. Only the name varies.
        return new NotificationChannel(decode(35, 61, 6161), (CharSequence)s, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * High-importance channel whose ID comes from table entries 0 through 34, so its ID differs
     * from createLowChannel's and the two channels stay separate.
     */
    public static NotificationChannel createDefaultChannel(final String s) {
        return new NotificationChannel(decode(0, 35, 20), (CharSequence)s, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerReceiver(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        // RECEIVER_EXPORTED: this receiver also gets broadcasts from other apps.
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * The flag word goes to the platform unchanged, so the caller decides whether other apps may
     * send to this receiver.
     */
    public static Intent registerReceiverWithFlags(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter, final int n) {
        return context.registerReceiver(broadcastReceiver, intentFilter, n);
    }

    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    public static Bitmap.Config getRgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    public static ColorSpace.Rgb.TransferParameters getTransferParameters(final ColorSpace.Rgb rgb) {
        return rgb.getTransferParameters();
    }

    /**
     * Only meaningful after a decode with these options has run, since the platform fills this
     * field during decoding.
     */
    public static ColorSpace getOutColorSpace(final BitmapFactory.Options options) {
        return options.outColorSpace;
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN requests focus for an unknown length of time.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static StrictMode.ThreadPolicy.Builder permitUnbufferedIo(final StrictMode.ThreadPolicy.Builder builder) {
        return builder.permitUnbufferedIo();
    }

    /**
     * Returns a handle that calls the method as a super-style call from clazz, skipping overrides;
     * the lookup must have private access to clazz or IllegalAccessException is thrown.
     */
    public static MethodHandle unreflectSpecial(final MethodHandles.Lookup lookup, final Method method, final Class<?> clazz) throws IllegalAccessException {
        return lookup.unreflectSpecial(method, clazz);
    }

    public static void disableBadge(final NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void setRequiresBatteryNotLow(final JobInfo.Builder builder, final boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    /**
     * Must be set before the options are passed to a decode call to have any effect on the
     * resulting bitmap.
     */
    public static void setPreferredColorSpace(final BitmapFactory.Options options, final ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }

    public static void setHintText(final AccessibilityNodeInfo accessibilityNodeInfo, final CharSequence text) {
        accessibilityNodeInfo.setHintText(text);
    }

    public static void unregisterCallback(final AutofillManager autofillManager, final AutofillManager.AutofillCallback autofillCallback) {
        autofillManager.unregisterCallback(autofillCallback);
    }

    /**
     * The cast needs the runtime object to be an EditText subclass; otherwise it throws
     * ClassCastException.
     */
    public static void setAutofillHints2(final ImeEditText imeEditText, final String[] autofillHints) {
        ((EditText)imeEditText).setAutofillHints(autofillHints);
    }


    /**
     * Builds a string of n2 - n characters by XORing each table entry from index n up to n2 - 1
     * with n3; e.g. decode(0, 35, 20) yields 35 characters. n must not exceed n2 and n2 must not
     * exceed the table's 61 entries, or array creation or indexing throws.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(ApiCompat.encoded[n + i] ^ n3);

        }
        return new String(array);
    }

    /**
     * Assigned once in the static initializer and only read afterwards.
     */
    private static short[] encoded;

    static {
        ApiCompat.encoded = new short[] {
                119, 123, 121, 58, 115, 123, 123, 115, 120, 113,
                58, 117, 122, 112, 102, 123, 125, 112, 58, 115,
                121, 103, 58, 117, 98, 117, 125, 120, 117, 118,
                125, 120, 125, 96, 109, 6261, 6270, 6246, 6271, 6269,
                6270, 6256, 6261, 6222, 6256, 6247, 6256, 6245, 6256, 6243,
                6222, 6258, 6265, 6256, 6271, 6271, 6260, 6269, 6222, 6264,
                6261
        };
    }
}
