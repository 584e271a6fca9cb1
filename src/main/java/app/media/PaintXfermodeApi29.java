package app.media;

import android.graphics.BlendMode;
import android.graphics.Paint;

/**
 * The API 29 path of TextPaintUtil: sets a paint's blend mode.
 */
public final class PaintXfermodeApi29 {
    private PaintXfermodeApi29() {
    }

    /** Sets the blend mode on the paint; null clears it. */
    public static void apply(Paint paint, BlendMode blendMode) {
        paint.setBlendMode(blendMode);
    }
}
