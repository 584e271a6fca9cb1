package app.media;

import android.graphics.Paint;

/**
 * Sets up the shared paints of canvas drawing.
 */
public final class PaintSetup {
    private PaintSetup() {
    }

    /** The fill paint fills shapes (it never strokes them). */
    public static void prepareFillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
    }
}
