package app.media;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Applies a canvas operation's blend mode to its paint. The mode is the platform's number for it:
 * 0 clear to 11 xor in their order, 12 add, 13 multiply, 14 screen, 15 overlay, 16 darken and
 * 17 lighten (the last three need a software layer before API 28); 3, source over, is plain drawing.
 */
public final class StrokeUtils {
    private static final PorterDuff.Mode[] MODES = {PorterDuff.Mode.CLEAR, PorterDuff.Mode.SRC, PorterDuff.Mode.DST,
            PorterDuff.Mode.SRC_OVER, PorterDuff.Mode.DST_OVER, PorterDuff.Mode.SRC_IN, PorterDuff.Mode.DST_IN,
            PorterDuff.Mode.SRC_OUT, PorterDuff.Mode.DST_OUT, PorterDuff.Mode.SRC_ATOP, PorterDuff.Mode.DST_ATOP,
            PorterDuff.Mode.XOR, PorterDuff.Mode.ADD, PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.SCREEN,
            PorterDuff.Mode.OVERLAY, PorterDuff.Mode.DARKEN, PorterDuff.Mode.LIGHTEN};

    private StrokeUtils() {
    }

    /** Source over (and a number outside the table) draws without a transfer mode. */
    public static void setAlpha(int blendMode, Paint paint) {
        paint.setXfermode(blendMode == 3 || blendMode < 0 || blendMode >= MODES.length
                ? null : new PorterDuffXfermode(MODES[blendMode]));
    }
}
