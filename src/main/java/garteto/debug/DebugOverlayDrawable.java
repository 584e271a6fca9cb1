/*
 * Draws a diagnostic panel of text rows over its bounds: an outline, then label/value rows stacked
 * from a base point, with the frame-size row colored by how closely the reported video size
 * matches the area it is drawn into. onBoundsChange must run before draw, because it sets the text
 * size, the row step and the base point. draw moves the shared cursor back to that base, and each
 * drawRow call advances it one row. The public fields carry the values shown, resetState puts them
 * back to the -1 or null markers that hide optional rows, and the one textPaint is re-set before
 * each shape.
 */
package garteto.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.appsflyer.d_2;
import com.facebook.appevents.o;
import com.facebook.appevents.s;
import com.facebook.appevents.t;
import com.facebook.appevents.x;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import garteto.imaging.ImageTransform;

public final class DebugOverlayDrawable extends Drawable {

    private static short[] encoded = new short[]{6908, 6886, 1473, 1472, 1473, 1482, 13491, 13502, 14367, 10189, 8706, 2343, 2380, 2414,
            2373, 11618, 11556, 2977, 2989, 3041, 2989, 15599, 15584, 15591, 15587, 3474, 3458, 3456, 3469, 3460, 2215,
            2282, 2292, 3013, 12754, 12751, 12756, 12762, 12756, 12755};
    /**
     * cursorX and cursorY are the text origin for the next drawRow call; draw sets them to
     * baseX/baseY and each row moves cursorY by lineHeight.
     */
    public int cursorX;
    public int cursorY;
    public int baseX;
    public int baseY;
    /**
     * Signed row step: text size plus 8, negated under bottom gravity so successive rows move up
     * the canvas.
     */
    public int lineHeight;
    public String label;
    public final Rect scratchRect = new Rect();
    public String statusText;
    public int statusColor;
    /**
     * A value of -1 means unknown; the size color test needs both dimensions above zero, so an
     * unknown size leaves the row red.
     */
    public int videoWidth;
    public int videoHeight;
    public HashMap<String, String> extras = new HashMap<>();
    public int fpsDen;
    public int fpsNum;
    public int bitrate;
    public long elapsedMillis;
    public final RectF scratchRectF = new RectF();
    /**
     * When set, this adds its own row and narrows the size comparison in draw to the mapped image
     * rectangle.
     */
    public ImageTransform.Transform frameSource;
    public final Paint textPaint;
    public final Matrix matrix;
    /**
     * The constructor fixes this to Gravity.BOTTOM, so onBoundsChange always takes its bottom
     * branch.
     */
    public final int gravity;

    // XORs the encoded slice [start, end) with the key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public DebugOverlayDrawable() {
        this.gravity = Gravity.BOTTOM;
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.matrix = new Matrix();
        this.statusColor = Color.WHITE;
        // Sets the -1 and null markers so no optional row is drawn before values arrive.
        resetState();
    }

    /**
     * Draws one row at the cursor: a background box as wide as label plus value with 4 px extra on
     * each side, the label in white, the value in valueColor right after it, then steps cursorY by
     * lineHeight. The box spans cursorY+8 to cursorY+lineHeight+8, so with the negative step used
     * under bottom gravity it reaches upward from just below the baseline.
     */
    public final void drawRow(Canvas canvas, String label, String value, int valueColor) {
        // The label is rewritten before it is measured, so the box width covers the text that is
        // actually drawn.
        label = d_2.s(label, decode(0, 2, 6854));
        Paint paint = this.textPaint;
        float labelWidth = paint.measureText(label);
        float valueWidth = paint.measureText(value);
        // textPaint is shared with draw, so each shape sets its own color first.
        paint.setColor(1711276032);
        int rowX = this.cursorX;
        int rowY = this.cursorY;
        canvas.drawRect(rowX - 4, (float) (rowY + 8), rowX + labelWidth + valueWidth + 4.0f, rowY + this.lineHeight + 8, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(label, this.cursorX, (float) this.cursorY, paint);
        paint.setColor(valueColor);
        canvas.drawText(value, ((float) this.cursorX) + labelWidth, (float) this.cursorY, paint);
        this.cursorY += this.lineHeight;
    }

    /**
     * Returns every shown value to its marker: -1 hides the fps row (fpsNum must be positive) and
     * the elapsed row (must be non-negative), null hides the status row, and a fresh map drops all
     * extra rows. bitrate -1 still draws a row, showing 0, since -1/1024 is 0 in integer division.
     */
    public final void resetState() {
        this.videoWidth = -1;
        this.videoHeight = -1;
        this.bitrate = -1;
        this.extras = new HashMap<>();
        this.fpsNum = -1;
        this.fpsDen = -1;
        this.label = decode(2, 6, 1455);
        invalidateSelf();
        this.elapsedMillis = -1L;
        this.statusText = null;
        this.statusColor = Color.WHITE;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint paint = this.textPaint;
        // The outline is a 2 px stroke; the style must go back to FILL before the rows, because
        // drawRow only sets the color.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setColor(-26624);
        canvas.drawRect((float) bounds.left, (float) bounds.top, (float) bounds.right, (float) bounds.bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        // A fully transparent fill leaves the canvas unchanged.
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect((float) bounds.left, (float) bounds.top, (float) bounds.right, (float) bounds.bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
        paint.setColor(Color.WHITE);
        // Rows restart from the base point on each draw; otherwise cursorY would keep drifting
        // from where the previous frame ended.
        this.cursorX = this.baseX;
        this.cursorY = this.baseY;
        drawRow(canvas, decode(6, 8, 13562), this.label, -1);
        Locale locale = Locale.US;
        String sizeFormat = decode(8, 9, 14439);
        drawRow(canvas, decode(9, 10, 10121), x.k(bounds.width(), bounds.height(), sizeFormat), -1);
        int imageWidth = this.videoWidth;
        int imageHeight = this.videoHeight;
        ImageTransform.Transform transform = this.frameSource;
        int width = getBounds().width();
        int height = getBounds().height();
        int sizeColor = Color.RED;
        // The check needs positive bounds and a known video size; if either is missing, sizeColor
        // stays red.
        if (width > 0 && height > 0 && imageWidth > 0 && imageHeight > 0) {
            if (transform != null) {
                this.scratchRect.top = 0;
                this.scratchRect.left = 0;
                this.scratchRect.right = width;
                this.scratchRect.bottom = height;
                this.matrix.reset();
                // The transform fills matrix for an image of the video size placed in an
                // origin-based rect the size of the bounds; mapping the image rect through it
                // gives the displayed image size.
                transform.computeMatrix(this.matrix, this.scratchRect, imageWidth, imageHeight, 0.0f, 0.0f);
                this.scratchRectF.top = 0.0f;
                this.scratchRectF.left = 0.0f;
                this.scratchRectF.right = (float) imageWidth;
                this.scratchRectF.bottom = (float) imageHeight;
                this.matrix.mapRect(this.scratchRectF);
                int scaledWidth = (int) this.scratchRectF.width();
                int scaledHeight = (int) this.scratchRectF.height();
                // Taking the smaller of bounds and mapped image means an image larger than the
                // bounds is measured only by the part that fits.
                width = Math.min(width, scaledWidth);
                height = Math.min(height, scaledHeight);
            }
            // green within 10% of the drawn size, yellow within 50%, red otherwise
            float widthDiff = (float) Math.abs(imageWidth - width);
            float heightDiff = (float) Math.abs(imageHeight - height);
            // Example with no transform: bounds 1000x500 and video 960x540 give differences 40 and
            // 40, under 100 and 50, so green; at bounds 1000x400 the height difference 140 fails
            // 40 but passes 200, so yellow.
            if (widthDiff < 0.1f * ((float) width) && heightDiff < 0.1f * ((float) height)) {
                sizeColor = Color.GREEN;
            } else if (widthDiff < 0.5f * ((float) width) && heightDiff < 0.5f * ((float) height)) {
                sizeColor = Color.YELLOW;
            }
        }
        String sizeLabel = decode(10, 11, 8779);
        drawRow(canvas, sizeLabel, x.k(this.videoWidth, this.videoHeight, sizeFormat), sizeColor);
        drawRow(canvas, sizeLabel, t.l(this.bitrate / 1024, decode(11, 15, 2311)), -1);
        // The fps row appears only for a positive fpsNum; fpsDen is passed through unchecked.
        if (this.fpsNum > 0) {
            drawRow(canvas, decode(21, 25, 15502), o.k(this.fpsNum, this.fpsDen, decode(15, 17, 11524), decode(17, 21, 2957)), -1);
        }
        ImageTransform.Transform currentTransform = this.frameSource;
        if (currentTransform != null) {
            drawRow(canvas, decode(25, 30, 3553), String.valueOf(currentTransform), -1);
        }
        long elapsed = this.elapsedMillis;
        if (elapsed >= 0) {
            drawRow(canvas, decode(33, 34, 2993), s.o(elapsed, decode(30, 33, 2183)), -1);
        }
        String status = this.statusText;
        if (status != null) {
            drawRow(canvas, decode(34, 40, 12733), status, this.statusColor);
        }
        // Extra rows follow HashMap iteration order, which need not match insertion order.
        for (Map.Entry<String, String> entry : this.extras.entrySet()) {
            drawRow(canvas, entry.getKey(), entry.getValue(), -1);
        }
    }

    @Override
    public final int getOpacity() {
        // Reports TRANSLUCENT because the outline and rows leave the rest of the bounds showing
        // through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Text size is the smaller of width/8 and height/9, clamped to 10..40; for example,
        // 400x300 gives min(50,33)=33, so size 33 and step 41, negated to -41.
        int min = Math.min(40, Math.max(10, Math.min(rect.width() / 8, rect.height() / 9)));
        this.textPaint.setTextSize((float) min);
        min += 8;
        this.lineHeight = min;
        // bottom gravity stacks rows upwards
        if (this.gravity == Gravity.BOTTOM) {
            this.lineHeight = min * -1;
        }
        // The first row's baseline sits 10 px in from the left and 10 px above the bottom; the
        // other gravity branch would start 20 px below the top.
        this.baseX = rect.left + 10;
        this.baseY = this.gravity == Gravity.BOTTOM ? rect.bottom - 10 : rect.top + 20;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
