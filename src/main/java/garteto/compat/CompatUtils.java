/*
 * Collects more single-call static wrappers over Android APIs for color spaces, audio focus,
 * autofill, method handles, notification channels, bitmap options and WebView settings. Only
 * setChannelDescription uses the private table, and it decodes the same fixed text on every call.
 * Every other method forwards its argument or returns a constant, and the class keeps no state.
 */
package garteto.compat;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.webkit.WebSettings;

import androidx.compose.ui.platform.AndroidComposeView;

import com.picsart.auth.impl.signup.presentation.steps.view.ImeEditText;

import java.lang.invoke.MethodHandles;

public final class CompatUtils {
    /**
     * Holds a single run, entries 0–42, which setChannelDescription decodes with key 3801.
     */
    private static short[] encoded = {3736, 3833, 3770, 3761, 3768, 3767, 3767, 3772, 3765, 3833, 3757, 3766, 3833, 3754, 3760, 3765, 3772, 3767, 3757, 3765, 3744, 3833, 3756, 3753, 3773, 3768, 3757, 3772, 3833, 3767, 3766, 3757, 3760, 3775, 3760, 3770, 3768, 3757, 3760, 3766, 3767, 3754};

    // Decodes the table entries from i up to i2, each XOR-ed with i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static float getColorSpaceMaxValue(ColorSpace colorSpace) {
        // Reads the upper bound of component 0, the first color component, only.
        return colorSpace.getMaxValue(0);
    }

    public static ColorSpace.Named getLinearSrgbColorSpace() {
        return ColorSpace.Named.LINEAR_SRGB;
    }

    /**
     * The cast throws ClassCastException for any other type, while null passes through unchanged.
     */
    public static ColorSpace.Rgb asRgbColorSpace(Object obj) {
        return (ColorSpace.Rgb) obj;
    }

    public static AudioFocusRequest asAudioFocusRequest(Object obj) {
        return (AudioFocusRequest) obj;
    }

    public static AutofillId getAutofillId(AndroidComposeView view) {
        return view.getAutofillId();
    }

    public static MethodHandles.Lookup lookup() {
        return MethodHandles.lookup();
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription(decode(0, 42, 3801));
    }

    public static void setChannelName(NotificationChannel notificationChannel, String name) {
        notificationChannel.setName(name);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void setAutofillHints(ViewStructure viewStructure, String[] strArr) {
        viewStructure.setAutofillHints(strArr);
    }

    public static void markImportantForAutofill(ImeEditText imeEditText) {
        // The value 2 is View.IMPORTANT_FOR_AUTOFILL_NO, which leaves this view out of the
        // autofill structure while its children are still traversed.
        imeEditText.setImportantForAutofill(2);
    }

    public static boolean isSafeBrowsingEnabled(WebSettings webSettings) {
        return webSettings.getSafeBrowsingEnabled();
    }
}
