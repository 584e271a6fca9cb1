// Stand-in for the native image engine's GPU image view (a renderer): a plain FrameLayout with its transformation; it renders nothing and reports each draw to its draw callback.
package com.picsart.picore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.widget.FrameLayout;
import garteto.drawing.DrawCallback;

public class PhxImageView extends FrameLayout {
    private final Matrix transformation = new Matrix();
    private DrawCallback drawCallback;

    public PhxImageView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** The transform from image to view coordinates. */
    public Matrix getTransformation() {
        return transformation;
    }

    public void setDrawCallback(DrawCallback callback) {
        drawCallback = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawCallback callback = drawCallback;
        if (callback != null) {
            callback.onDraw((int) SystemClock.uptimeMillis());
        }
    }
}
