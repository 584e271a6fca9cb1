package app.media;

import android.graphics.BlendMode;

/**
 * Turns a blend mode number (the order of android.graphics.BlendMode) into the platform's BlendMode.
 */
public final class XfermodeFactory {
    private XfermodeFactory() {
    }

    /** The BlendMode at that position, or null for a number outside the modes. */
    public static BlendMode toXfermode(int mode) {
        BlendMode[] modes = BlendMode.values();
        if (mode < 0 || mode >= modes.length) {
            return null;
        }
        return modes[mode];
    }
}
