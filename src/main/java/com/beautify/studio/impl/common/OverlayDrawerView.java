package com.beautify.studio.impl.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import garteto.layerdraw.LayerBase;
import garteto.preview.MatrixListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The beautify tools' canvas view: draws the tool's drawers (its layers, in order) while the draw
 * type is DRAWERS or BRUSH, the source photo alone while it is ORIGINAL (the user holding to
 * compare), and nothing while it is DISABLE.
 */
public class OverlayDrawerView extends View implements MatrixListener {
    private Bitmap sourceImage;
    private DrawType drawType = DrawType.DISABLE;
    private final List<LayerBase<?>> drawers = new ArrayList<>();

    public OverlayDrawerView(Context context) {
        super(context);
    }

    public Bitmap getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(Bitmap sourceImage) {
        this.sourceImage = sourceImage;
    }

    public DrawType getDrawType() {
        return drawType;
    }

    public void setDrawType(DrawType drawType) {
        this.drawType = drawType;
    }

    public List<LayerBase<?>> getDrawers() {
        return drawers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawType == DrawType.ORIGINAL) {
            if (sourceImage != null) {
                canvas.drawBitmap(sourceImage, 0f, 0f, null);
            }
        } else if (drawType != DrawType.DISABLE) {
            for (LayerBase<?> drawer : drawers) {
                drawer.draw(canvas);
            }
        }
    }
}
