package app.media;

import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects what a still capture produced before it is handed on as a CapturedImage: the preview
 * and crop rectangles, a flag, the rotation, and any further values by key.
 */
public final class ImageBuilder {
    public final Map<CameraKey, Object> values = new HashMap<>();

    public ImageBuilder(Rect previewRect, Rect cropRect, int flag, int rotation) {
        this.values.put(CapturedImage.PREVIEW_RECT, previewRect);
        this.values.put(CapturedImage.CROP_RECT, cropRect);
        this.values.put(CapturedImage.FLAG, flag);
        this.values.put(CapturedImage.ROTATION, rotation);
    }

    public void put(CameraKey key, Object value) {
        this.values.put(key, value);
    }
}
