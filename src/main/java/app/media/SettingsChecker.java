/*
 * Decides whether a feature is enabled by a global system setting. It is always off in the test
 * environment and always on outside debug mode. In debug mode it is on unless a named global float
 * setting reads exactly zero.
 */
package app.media;

import android.content.Context;
import android.provider.Settings;

public abstract class SettingsChecker {
    private static short[] encodedStrings = {(short)-5703, (short)-5706, (short)-5711, (short)-5707, (short)-5703, (short)-5716, (short)-5705, (short)-5718, (short)-5753, (short)-5700, (short)-5715, (short)-5718, (short)-5703, (short)-5716, (short)-5711, (short)-5705, (short)-5706, (short)-5753, (short)-5717, (short)-5701, (short)-5703, (short)-5708, (short)-5699};
    /**
     * Captures RequestOptions.debugMode once, at class load; later changes to that field do not
     * affect ENABLED.
     */
    public static final boolean ENABLED = RequestOptions.debugMode;

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public static final boolean isSettingEnabled(Context context) {
        boolean enabled = false;
        if (RequestOptions.testEnvironment) {
            return false;
        }
        if (!RequestOptions.debugMode) {
            return true;
        }
        // The default of 1.0f means a missing setting counts as enabled, while a null context
        // counts as disabled. For example, a value of 0.5 enables the feature and 0.0 disables it.
        if (context != null && Settings.Global.getFloat(context.getContentResolver(), decode(0, 23, -5672), 1.0f) != 0.0f) {
            enabled = true;
        }
        return enabled;
    }
}
