/*
 * Static one-call wrappers around platform APIs: notification channel creation, receiver
 * registration, color spaces, window color mode, storage cache queries and autofill checks. The
 * encoded table supplies the fixed ids and name used by the channel factories. noOp is called by
 * AudioFocusController before it creates each focus request builder, and has no effect.
 */
package garteto.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.storage.StorageManager;
import android.text.TextPaint;
import android.view.Display;
import android.view.Window;
import android.view.autofill.AutofillValue;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

import garteto.broadcast.ReceiverWrapper;

public final class MiscApi {
    // Encoded chars for string concealment
    private static short[] encodedChars = new short[]{
        6125, 6116, 6116, 6126, 6123, 6124, 6119, 6109, 6124, 6125, 6134, 6123, 6116, 6123,
        6113, 6115, 6134, 6123, 6125, 6124, 6109, 6113, 6122, 6115, 6124, 6124, 6119, 6126, 2781, 2808, 2769, 2803,
        2814, 2748, 2771, 2810, 2810, 2800, 2805, 2802, 2809, 2748, 2770, 2803, 2792, 2805, 2810, 2805, 2815, 2813,
        2792, 2805, 2803, 2802, 2799, 7020, 7008, 7010, 6992, 7039, 7014, 7020, 7036, 7022, 7037, 7035, 6992, 7036,
        7035, 7034, 7019, 7014, 7008, 6992, 7009, 7008, 7035, 7014, 7017, 7014, 7020, 7022, 7035, 7014, 7008, 7009,
        6992, 7020, 7015, 7022, 7009, 7009, 7018, 7011, 6992, 7014, 7019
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
     * Returns the f coefficient of an RGB transfer function's parameters.
     */
    public static double getTransferF(ColorSpace.Rgb.TransferParameters parameters) {
        return parameters.f;
    }

    public static NotificationChannel createChannelWithImportance(int importance) {
        // Both the channel id and its user-visible name come from the encoded table; only the
        // importance is chosen by the caller.
        return new NotificationChannel(decodeChars(0, 28, 6018), decodeChars(28, 55, 2716), importance);
    }

    public static NotificationChannel createDefaultChannel(String name) {
        // The id is fixed, and importance is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel(decodeChars(55, 97, 6927), name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createHighChannel(String id, String name) {
        // IMPORTANCE_HIGH allows heads-up display.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerNullReceiver(Context context, IntentFilter filter) {
        // A null receiver registers nothing; the call only returns the current sticky intent that
        // matches the filter, or null.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static ColorSpace.Named getBt2020ColorSpace() {
        return ColorSpace.Named.BT2020;
    }

    public static String getFontVariationSettings(TextPaint paint) {
        return paint.getFontVariationSettings();
    }

    public static java.nio.file.Path toPath(File file) {
        return file.toPath();
    }

    public static void noOp() {
    }

    /**
     * The flags reach the platform unchanged, so the caller decides whether other apps can send to
     * this receiver.
     */
    public static void registerReceiverWithFlags(Context context, ReceiverWrapper receiver, IntentFilter filter, int flags) {
        context.registerReceiver((BroadcastReceiver) receiver, filter, flags);
    }

    public static void setColorMode(Window window, int colorMode) {
        window.setColorMode(colorMode);
    }

    /**
     * Always passes true, so the view is marked to take focus by default.
     */
    public static void setFocusedByDefault(WebView view) {
        view.setFocusedByDefault(true);
    }

    public static boolean clipOutRect(Canvas canvas, Rect rect) {
        return canvas.clipOutRect(rect);
    }

    /**
     * Reports whether the file or directory is marked for cache group behavior. It can throw
     * IOException.
     */
    public static boolean isCacheGroup(StorageManager manager, File file) throws IOException {
        return manager.isCacheBehaviorGroup(file);
    }

    public static boolean isHdr(Display display) {
        return display.isHdr();
    }

    public static boolean isText(AutofillValue value) {
        return value.isText();
    }

    /**
     * Enum values() returns a new array on each call, so callers may change it without affecting
     * later calls.
     */
    public static ColorSpace.Named[] getAllNamedColorSpaces() {
        return ColorSpace.Named.values();
    }

    public static ColorSpace.Named getCieXyzColorSpace() {
        return ColorSpace.Named.CIE_XYZ;
    }
}
