/*
 * Reads typed Parcelable values out of Android Bundles and forwards two platform calls:
 * registering a back-invoked callback with a priority, and reading a BoringLayout's fallback line
 * spacing flag. Each Bundle getter rebuilds its key at run time from its own slice of one shared
 * short table, using its own XOR key, so the slices must not overlap and their bounds must stay
 * inside the table.
 */
package garteto.compat2;

import android.os.Bundle;
import android.text.BoringLayout;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.braze.ui.contentcards.handlers.IContentCardsUpdateHandler;
import com.picsart.userProjects.api.files.UserFilesArguments;
import com.picsart.userProjects.api.projectEditorActions.CloudProjectActionMenuParams;

public final class CardAndProjectArgs {
    /**
     * Three keys sit back to back in slices [0,39), [39,76) and [76,102); changing the length of
     * one key shifts the bounds every later getter passes.
     */
    private static short[] encoded = {2704, 2709, 2689, 2692, 2705, 2688, 2714, 2701, 2692, 2699, 2689, 2697, 2688, 2711,
            2714, 2710, 2692, 2707, 2688, 2689, 2714, 2700, 2699, 2710, 2705, 2692, 2699, 2694, 2688, 2714, 2710, 2705,
            2692, 2705, 2688, 2714, 2702, 2688, 2716, 2176, 2223, 2220, 2230, 2215, 2195, 2225, 2220, 2217, 2214, 2208,
            2231, 2178, 2208, 2231, 2218, 2220, 2221, 2190, 2214, 2221, 2230, 2183, 2218, 2210, 2223, 2220, 2212, 2285,
            2184, 2182, 2202, 2204, 2178, 2193, 2180, 2192, 1579, 1549, 1563, 1548, 1592, 1559, 1554, 1563, 1549, 1592,
            1548, 1567, 1561, 1555, 1563, 1552, 1546, 1616, 1589, 1595, 1575, 1569, 1599, 1580, 1593, 1581};

    // Rebuilds the key stored in encoded[start, end) using the given XOR key.
    private static String decode(final int start, final int end, final int key) {
        // Each output char is one table entry XORed with key, so the string has end minus start
        // chars; start must not exceed end, and end must stay within the table or the array access
        // throws.
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(CardAndProjectArgs.encoded[start + i] ^ key);
        }
        return new String(array);
    }
    
    public static Object getContentCardsHandler(final Bundle bundle) {
        // The class-typed getParcelable overload exists from API level 33 on; it returns null when
        // the key is absent.
        return bundle.getParcelable(decode(0, 39, 2757), IContentCardsUpdateHandler.class);
    }
    
    public static void registerBackCallback(final OnBackInvokedDispatcher onBackInvokedDispatcher, final int n, final OnBackInvokedCallback onBackInvokedCallback) {
        // The int is passed through unchanged as the callback priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(n, onBackInvokedCallback);
    }
    
    public static boolean isFallbackLineSpacing(final BoringLayout boringLayout) {
        return boringLayout.isFallbackLineSpacingEnabled();
    }
    
    public static Object getProjectActionMenuParams(final Bundle bundle) {
        return bundle.getParcelable(decode(39, 76, 2243), CloudProjectActionMenuParams.class);
    }
    
    public static Object getUserFilesArguments(final Bundle bundle) {
        // The key and the class must both match what the caller stored for a value to come back.
        return bundle.getParcelable(decode(76, 102, 1662), UserFilesArguments.class);
    }
}
