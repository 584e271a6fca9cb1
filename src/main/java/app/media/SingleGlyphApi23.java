package app.media;

import android.graphics.Paint;

/**
 * The API 23 path of TextPaintUtil.isSingleGlyph: asks the paint's font.
 */
public final class SingleGlyphApi23 {
    private SingleGlyphApi23() {
    }

    /** Whether the paint's font draws the text as one glyph. */
    public static boolean isSingleGlyph(Paint paint, String text) {
        return paint.hasGlyph(text);
    }
}
