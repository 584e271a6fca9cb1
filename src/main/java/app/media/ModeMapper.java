package app.media;

import android.graphics.PorterDuff;

/**
 * Maps a blend mode number (the order of android.graphics.BlendMode) to the PorterDuff mode that draws the same,
 * for paints before API 29.
 */
public final class ModeMapper {
    /** The PorterDuff mode for each blend mode number; null where PorterDuff has none. */
    private static final PorterDuff.Mode[] MODES = {
            PorterDuff.Mode.CLEAR, PorterDuff.Mode.SRC, PorterDuff.Mode.DST, PorterDuff.Mode.SRC_OVER,
            PorterDuff.Mode.DST_OVER, PorterDuff.Mode.SRC_IN, PorterDuff.Mode.DST_IN, PorterDuff.Mode.SRC_OUT,
            PorterDuff.Mode.DST_OUT, PorterDuff.Mode.SRC_ATOP, PorterDuff.Mode.DST_ATOP, PorterDuff.Mode.XOR,
            PorterDuff.Mode.ADD, PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.SCREEN, PorterDuff.Mode.OVERLAY,
            PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN};

    private ModeMapper() {
    }

    /** The PorterDuff mode for the number, or null when PorterDuff cannot draw that mode. */
    public static PorterDuff.Mode toMode(int mode) {
        if (mode < 0 || mode >= MODES.length) {
            return null;
        }
        return MODES[mode];
    }
}
