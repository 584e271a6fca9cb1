package garteto.imaging;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * How an image of a given size is placed inside a parent rectangle.
 */
public final class ImageTransform {
    private ImageTransform() {
    }

    /**
     * One way of placing a child of childWidth by childHeight inside parentRect, the focus point
     * given as fractions of the child.
     */
    public interface Transform {
        // Fills outTransform with the placement and returns it.
        Matrix computeMatrix(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY);
    }
}
