/*
 * Adds a magnifier element to a modifier chain on SDK 28 and above and leaves the chain unchanged
 * below that; magnifier and isMagnifierSupported share the same SDK test.
 */
package app.media;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

public abstract class MagnifierUtils {
    private static short[] $ = {4280, 4244, 4242, 4251, 4252, 4243, 4252, 4240, 4231, 4261, 4250, 4230, 4252, 4225, 4252, 4250, 4251, 4284, 4251, 4263, 4250, 4250, 4225};
    public static final NamedKey KEY;

    static {
        // KEY is built once at class load from the character table.
        String name = $(0, 23, 4341);
        KEY = new NamedKey(name);
    }

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null platform is replaced by SdkVersionSelector's platform-specific choice; the three
     * float slots get Float.NaN and both flags are true.
     */
    public static final ModifierChain applyMagnifier(MagnifierPlatform platform, ModifierChain modifierChain, ErrorCallback2 callback, ErrorCallback2 otherCallback) {
        if (Build.VERSION.SDK_INT >= 28) {
            if (platform == null) {
                platform = SdkVersionSelector.getPlatformSpecific();
            }
            // 9205357640488583168L packs two Float.NaN values
            modifierChain = modifierChain.then(new MagnifierElement(platform, callback, null, otherCallback, null, Float.NaN, Float.NaN, Float.NaN, 9205357640488583168L, true, true));
        }
        return modifierChain;
    }

    public static ModifierChain magnifier(MagnifierPlatform platform, ModifierChain modifierChain, ErrorCallback2 callback, ErrorCallback2 otherCallback) {
        return applyMagnifier(platform, modifierChain, callback, otherCallback);
    }

    public static final NamedKey getKey() {
        return KEY;
    }

    public static boolean isMagnifierSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
