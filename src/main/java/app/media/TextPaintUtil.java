/*
 * Provides two Paint helpers that branch on the Android release: setting a blend mode from an
 * integer code, and judging whether a text draws as a single glyph. On Android 10 and later the
 * mode goes through XfermodeFactory and PaintXfermodeApi29, and earlier through a PorterDuff mode
 * from ModeMapper. On Android 6 and later the glyph check is delegated to SingleGlyphApi23, and
 * earlier it is estimated from measured widths and text bounds.
 */
package app.media;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;

public abstract class TextPaintUtil {
    private static short[] encoded = new short[]{
            10173, 9087, -674
    };

    /**
     * Holds one RectPair per thread, so the bounds comparison in isSingleGlyph reuses two Rects
     * instead of allocating them on every call.
     */
    public static final ThreadLocal measureCache = new ThreadLocal();

    /**
     * A null mode clears the xfermode on every release. Before Q, a code that ModeMapper cannot
     * map also clears it.
     */
    public static void setXfermodeByMode(Paint paint, Integer mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PaintXfermodeApi29.apply(paint, mode != null ? XfermodeFactory.toXfermode(mode) : null);
        } else {
            android.graphics.Xfermode xfermode;
            if (mode != null) {
                PorterDuff.Mode pdMode = ModeMapper.toMode(mode);
                xfermode = (android.graphics.Xfermode) (pdMode != null ? new PorterDuffXfermode(pdMode) : null);
            } else {
                xfermode = null;
            }
            paint.setXfermode(xfermode);
        }
    }

    public static boolean isSingleGlyph(Paint paint, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return SingleGlyphApi23.isSingleGlyph(paint, text);
        }

        // This is a width-based estimate for releases before M.
        int length = text.length();

        // A single whitespace char counts as one glyph without any measuring.
        if (length == 1 && Character.isWhitespace(text.charAt(0))) {
            return true;
        }

        float referenceWidth = paint.measureText(decode(0, 2, -894));
        float charWidth = paint.measureText(decode(2, 3, -717));
        float width = paint.measureText(text);

        // Text that measures zero width draws nothing, so it is rejected.
        if (width == 0) {
            return false;
        }

        // For text with more than one code point, anything wider than two of the second reference
        // string is rejected. So is a total width at least the sum of its code points measured one
        // by one, since merged glyphs draw narrower. For example, two code points of 10 each with
        // a whole width of 20 return false.
        if (text.codePointCount(0, length) > 1) {
            if (width > charWidth * 2) {
                return false;
            }

            float totalWidth = 0;
            for (int i = 0; i < length; ) {
                int charCount = Character.charCount(text.codePointAt(i));
                totalWidth += paint.measureText(text, i, i + charCount);
                i += charCount;
            }

            if (width >= totalWidth) {
                return false;
            }
        }

        // Same width as the reference text: compare the drawn bounds instead
        if (width == referenceWidth) {
            // The cached Rects are cleared with setEmpty before reuse, so values left from an
            // earlier call on the same thread cannot leak into this comparison.
            RectPair rects = (RectPair) measureCache.get();
            if (rects == null) {
                Rect rect1 = JsonFactory.newRect();
                Rect rect2 = JsonFactory.newRect();
                rects = new RectPair(rect1, rect2);
                measureCache.set(rects);
            } else {
                ((Rect) rects.first).setEmpty();
                ((Rect) rects.second).setEmpty();
            }

            Rect referenceRect = (Rect) rects.first;
            paint.getTextBounds(decode(0, 2, -894), 0, 2, referenceRect);
            Rect textRect = (Rect) rects.second;
            paint.getTextBounds(text, 0, length, textRect);

            // Bounds that differ from the reference mean the text draws as its own glyph. Equal
            // bounds return false.
            return !referenceRect.equals(textRect);
        }

        // Text whose width differs from the reference and that passed the width checks above is
        // accepted.
        return true;
    }

    // Decodes a slice of the XOR-masked table
    private static String decode(int start, int end, final int xor) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++)
            chars[j] = (char)(encoded[start + j] ^ xor);
        return new String(chars);
    }
}
