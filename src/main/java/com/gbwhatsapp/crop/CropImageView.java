package com.gbwhatsapp.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.media.CropAccessibilityHelper;
import app.media.CropCallback;
import app.media.CropHighlight;

import com.gbwhatsapp.WaImageView;

import java.util.ArrayList;

/**
 * Shows an image with its crop highlights, and gives accessibility services eight handles, two an
 * edge of the first highlight, that move that edge one way or the other.
 */
public class CropImageView extends WaImageView implements CropCallback {
    /** The side of a handle, in pixels. */
    public static final int HANDLE_SIZE = 48;

    public final ArrayList<CropHighlight> highlights = new ArrayList<>();
    public final CropAccessibilityHelper accessibilityHelper;
    private final Paint outline = new Paint();

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(3.0f);
        accessibilityHelper = new CropAccessibilityHelper(this, this, View.generateViewId());
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
    }

    /** Shows the bitmap with one highlight over the crop (in the bitmap's pixels). */
    public void setImage(Bitmap bitmap, RectF crop) {
        setImageBitmap(bitmap);
        highlights.clear();
        highlights.add(new CropHighlight(getImageMatrix(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), crop));
        updateHandles();
    }

    /** Puts the handles on the edges of the first highlight. */
    public void updateHandles() {
        CropAccessibilityHelper helper = accessibilityHelper;
        Rect crop = highlights.isEmpty() ? null : highlights.get(0).getBounds();
        helper.hasBounds = crop != null;
        if (crop == null) {
            return;
        }
        int h = HANDLE_SIZE;
        helper.innerBounds.set(crop.centerX() - h, crop.top - h, crop.centerX(), crop.top);
        helper.edgeBounds.set(crop.centerX(), crop.top, crop.centerX() + h, crop.top + h);
        helper.topLeftBounds.set(crop.centerX() - h, crop.bottom - h, crop.centerX(), crop.bottom);
        helper.topRightBounds.set(crop.centerX(), crop.bottom, crop.centerX() + h, crop.bottom + h);
        helper.centerBounds.set(crop.left - h, crop.centerY() - h, crop.left, crop.centerY());
        helper.cornerBounds.set(crop.left, crop.centerY(), crop.left + h, crop.centerY() + h);
        helper.bottomLeftBounds.set(crop.right - h, crop.centerY() - h, crop.right, crop.centerY());
        helper.bottomRightBounds.set(crop.right, crop.centerY(), crop.right + h, crop.centerY() + h);
        helper.invalidateRoot();
        invalidate();
    }

    /**
     * Pans the image so that the rectangle (on the view) is on the view, where the view has a size,
     * and puts the handles where the crop now is.
     */
    public static void ensureVisible(CropImageView view, int top, int right, int bottom, int left) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width > 0 && height > 0) {
            int panX = left < 0 ? -left : right > width ? Math.max(width - right, -left) : 0;
            int panY = top < 0 ? -top : bottom > height ? Math.max(height - bottom, -top) : 0;
            if (panX != 0 || panY != 0) {
                Matrix matrix = new Matrix(view.getImageMatrix());
                matrix.postTranslate(panX, panY);
                view.setImageMatrix(matrix);
                for (CropHighlight highlight : view.highlights) {
                    highlight.matrix.set(matrix);
                }
            }
        }
        view.updateHandles();
    }

    /** The part of the image inside the first highlight. */
    public Bitmap getCroppedImage(Bitmap image) {
        RectF crop = highlights.get(0).cropRect;
        return Bitmap.createBitmap(image, Math.round(crop.left), Math.round(crop.top), Math.round(crop.width()), Math.round(crop.height()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CropHighlight highlight : highlights) {
            Rect bounds = highlight.getBounds();
            if (bounds != null) {
                canvas.drawRect(bounds, outline);
            }
        }
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        return accessibilityHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }
}
