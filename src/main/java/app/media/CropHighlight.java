package app.media;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A crop rectangle on an image: kept in the image's pixels, shown through the view's image matrix.
 * handleMotion moves the edges that its flags name (2 left, 4 right, 8 top, 16 bottom, 32 the whole
 * rectangle) by a distance on the view, and keeps the rectangle on the image and at least MIN_SIZE.
 */
public final class CropHighlight {
    public static final int GROW_LEFT_EDGE = 2;
    public static final int GROW_RIGHT_EDGE = 4;
    public static final int GROW_TOP_EDGE = 8;
    public static final int GROW_BOTTOM_EDGE = 16;
    public static final int MOVE = 32;
    public static final float MIN_SIZE = 25.0f;

    public final RectF cropRect;
    public final Rect imageRect;
    public final Matrix matrix;

    public CropHighlight(Matrix matrix, Rect imageRect, RectF cropRect) {
        this.matrix = matrix;
        this.imageRect = imageRect;
        this.cropRect = new RectF(cropRect);
    }

    /** The crop on the view, or null when it has no area. */
    public Rect getBounds() {
        if (cropRect.isEmpty()) {
            return null;
        }
        RectF shown = new RectF();
        matrix.mapRect(shown, cropRect);
        return new Rect(Math.round(shown.left), Math.round(shown.top), Math.round(shown.right), Math.round(shown.bottom));
    }

    public void handleMotion(int edges, float dx, float dy) {
        float[] scale = new float[9];
        matrix.getValues(scale);
        dx /= scale[Matrix.MSCALE_X];
        dy /= scale[Matrix.MSCALE_Y];
        if (edges == MOVE) {
            float moveX = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
            float moveY = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
            cropRect.offset(moveX, moveY);
            return;
        }
        if ((edges & GROW_LEFT_EDGE) != 0) {
            cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - MIN_SIZE, cropRect.left + dx));
        }
        if ((edges & GROW_RIGHT_EDGE) != 0) {
            cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + MIN_SIZE, cropRect.right + dx));
        }
        if ((edges & GROW_TOP_EDGE) != 0) {
            cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - MIN_SIZE, cropRect.top + dy));
        }
        if ((edges & GROW_BOTTOM_EDGE) != 0) {
            cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + MIN_SIZE, cropRect.bottom + dy));
        }
    }
}
