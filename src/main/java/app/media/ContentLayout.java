/*
 * Places either a View or a Drawable in the rectangle left/top/right/bottom, optionally applying a
 * padding rect, and wraps the work in a trace section when the LogWriter is enabled. Views are
 * measured to the exact size and laid out only when something changed or forceMeasure is set.
 * Drawables have the padding taken off the rectangle and then receive setBounds. Any other content
 * throws an illegal-state error, and the trace section is ended on both the normal and the
 * exceptional path.
 */
package app.media;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.util.Locale;

public abstract class ContentLayout {
    private static short[] ENCODED = {-6635, -6652, -6652, -6632, -6643, -6602, -6629, -6655, -6630, -6640, -6649, -6624,
            -6629, -6599, -6629, -6655, -6630, -6656, -6601, -6629, -6630, -6656, -6639, -6630, -6656, -1548, -1585,
            -1582, -1580, -1583, -1583, -1586, -1581, -1579, -1596, -1595, -1663, -1588, -1586, -1580, -1585, -1579,
            -1596, -1595, -1663, -1598, -1586, -1585, -1579, -1596, -1585, -1579, -1663};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final void layoutWithPadding(Rect padding, LogWriter logWriter, Object content, int left, int top, int right, int bottom, boolean forceMeasure) {
        // Tracing is decided once, so the begin and end calls stay paired even if the writer's
        // enabled state changes during the call.
        boolean tracing = logWriter != null && logWriter.isEnabled();
        if (tracing) {
            logWriter.beginSection(decode(0, 25, -6540));
        }
        try {
            if (content instanceof View) {
                View view = (View) content;
                int width = right - left;
                int height = bottom - top;
                // Views that are Subview keep their own padding; only other views take the padding
                // rect.
                if (padding != null && !(view instanceof Subview)) {
                    view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }
                // Measuring is skipped when the measured size already matches, for example bounds
                // of 300x200 on a view last measured at 300x200.
                if (forceMeasure || view.getMeasuredHeight() != height || view.getMeasuredWidth() != width) {
                    LBadgedLinearLayout.measure(view, height, View.MeasureSpec.EXACTLY, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY));
                }
                // A forced measure always lays out again; otherwise only when the bounds changed.
                if (forceMeasure || view.getLeft() != left || view.getTop() != top || view.getRight() != right || view.getBottom() != bottom) {
                    try {
                        view.layout(left, top, right, bottom);
                    }
                    catch (NullPointerException nullPointerException) {
                        // On a null pointer during layout the device brand is read and lowercased,
                        // and then the original exception is rethrown unchanged.
                        String brand = Build.BRAND;
                        SharedChecks.checkNotNull(brand);
                        Locale locale = Locale.US;
                        SharedChecks.checkNotNull(locale);
                        SharedChecks.checkResultNotNull(brand.toLowerCase(locale));
                        throw nullPointerException;
                    }
                }
            } else {
                if (!(content instanceof Drawable)) {
                    StringBuilder builder = SharedHelpers.newStringBuilder();
                    throw AndroidUtils.newIllegalStateException(content, decode(25, 53, -1631), builder);
                }
                // For a drawable the padding shrinks the bounds: (0,0,100,100) with a padding of
                // 10 on every side becomes (10,10,90,90).
                if (padding != null) {
                    left += padding.left;
                    top += padding.top;
                    right -= padding.right;
                    bottom -= padding.bottom;
                }
                Drawable drawable = (Drawable) content;
                SharedChecks.checkResultNotNull(drawable.getBounds());
                drawable.setBounds(left, top, right, bottom);
            }
            // Without tracing no section was opened, so there is nothing to close.
            if (!tracing) return;
        }
        catch (Throwable throwable) {
            // The section opened above is closed before rethrowing, which keeps the trace balanced
            // on failure.
            if (tracing && logWriter != null) {
                logWriter.endSection();
            }
            throw throwable;
        }
        if (logWriter == null) return;
        logWriter.endSection();
    }
}
