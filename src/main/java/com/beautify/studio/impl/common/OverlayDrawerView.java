package com.beautify.studio.impl.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import com.beautify.studio.impl.common.entity.MatrixData;
import garteto.beautify3.MatrixUtils;
import garteto.beautify3.ZoomRegion;
import garteto.layerdraw.LayerBase;
import garteto.preview.MatrixListener;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The beautify tools' canvas view: draws the tool's drawers (its layers, in order) while the draw
 * type is DRAWERS or BRUSH, the source photo alone while it is ORIGINAL (the user holding to
 * compare), and nothing while it is DISABLE. The photo is drawn through the view's transformation
 * matrix, which fitToView fits to the view and animateToRegion zooms into a region of the photo.
 */
public class OverlayDrawerView extends View implements MatrixListener {
    private Bitmap sourceImage;
    private DrawType drawType = DrawType.DISABLE;
    private final List<LayerBase<?>> drawers = new ArrayList<>();
    private final DrawerState state = new DrawerState();
    private ValueAnimator zoomAnimator;

    /** Told true when the view zooms into a region and false when it fits the photo again. */
    public Function1<Boolean, Unit> zoomStateChangeOperation;

    public OverlayDrawerView(Context context) {
        super(context);
    }

    public static DrawerState drawerState(OverlayDrawerView view) {
        return view.state;
    }

    public Bitmap getSourceImage() {
        return sourceImage;
    }

    public void setSourceImage(Bitmap sourceImage) {
        this.sourceImage = sourceImage;
        state.bitmap = sourceImage;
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

    public Matrix getTransformationMatrix() {
        return state.displayMatrix;
    }

    /** Takes this matrix as the view's transformation; the projection's current values follow. */
    public void applyMatrix(Matrix matrix) {
        state.displayMatrix.set(matrix);
        if (state.transform.projection != null) {
            MatrixUtils.INSTANCE.extractMatrixData(matrix, state.transform.projection.currentProjection);
        }
    }

    /** Fits the photo inside width by height, centred; animated over 300 ms or at once. */
    public void fitToView(int width, int height, boolean animate) {
        Bitmap bitmap = state.bitmap;
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        MatrixData fit = new MatrixData(scale, (width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        MatrixData current = MatrixUtils.INSTANCE.fromMatrix(state.displayMatrix);
        state.transform.projection = new Projection(current, fit);
        if (animate) {
            animateTo(fit, 300L, matrix -> {
                applyMatrix(matrix);
                return Unit.INSTANCE;
            }, this::invalidateFrame);
        } else {
            applyMatrix(MatrixUtils.INSTANCE.toMatrix(fit));
            invalidate();
        }
    }

    /**
     * Zooms into the region of the photo: the region (grown by its padding) fills its percentage of
     * the view, at most maxScale times the fitted scale, centred where the photo allows. Each frame
     * goes to onFrame, then onRedraw. The defaults mask is the compiled call's default-argument
     * mask; no argument here is left to its default.
     */
    public static void animateToRegion(OverlayDrawerView view, ZoomRegion region, Function1<Matrix, Unit> onFrame,
            Function0<Unit> onRedraw, long duration, float maxScale, int defaultsMask) {
        Projection projection = view.state.transform.projection;
        Rect rect = region.getRect();
        float padding = region.getPadding();
        float regionWidth = Math.max(1f, rect.width() + 2 * padding);
        float regionHeight = Math.max(1f, rect.height() + 2 * padding);
        float scale = Math.min(view.getWidth() / regionWidth, view.getHeight() / regionHeight) * region.getZoomPercent() / 100f;
        if (projection != null) {
            scale = Math.min(scale, projection.previousProjection.scale * maxScale);
        }
        float translateX = view.getWidth() / 2f - rect.exactCenterX() * scale;
        float translateY = view.getHeight() / 2f - rect.exactCenterY() * scale;
        translateX = clamp(translateX, view.getWidth() - region.getImageWidth() * scale);
        translateY = clamp(translateY, view.getHeight() - region.getImageHeight() * scale);
        view.animateTo(new MatrixData(scale, translateX, translateY), duration, onFrame, onRedraw);
    }

    /** Keeps the photo's edge at or past the view's where the photo is larger than the view. */
    private static float clamp(float translate, float lowest) {
        return lowest >= 0 ? translate : Math.max(lowest, Math.min(0f, translate));
    }

    private void animateTo(MatrixData target, long duration, Function1<Matrix, Unit> onFrame, Function0<Unit> onRedraw) {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        MatrixData from = MatrixUtils.INSTANCE.fromMatrix(state.displayMatrix);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float progress = (Float) animation.getAnimatedValue();
            MatrixData step = new MatrixData(from.scale + (target.scale - from.scale) * progress,
                    from.translateX + (target.translateX - from.translateX) * progress,
                    from.translateY + (target.translateY - from.translateY) * progress);
            onFrame.invoke(MatrixUtils.INSTANCE.toMatrix(step));
            onRedraw.invoke();
        });
        zoomAnimator = animator;
        animator.start();
    }

    private Unit invalidateFrame() {
        invalidate();
        return Unit.INSTANCE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawType == DrawType.ORIGINAL) {
            if (sourceImage != null) {
                canvas.drawBitmap(sourceImage, state.displayMatrix, null);
            }
        } else if (drawType != DrawType.DISABLE) {
            for (LayerBase<?> drawer : drawers) {
                drawer.draw(canvas);
            }
        }
    }

    /** What the canvas shows: its photo, its transformation and how that stands to the fit. */
    public static final class DrawerState {
        public final Transform transform = new Transform();
        public final Matrix displayMatrix = new Matrix();
        public Bitmap bitmap;
    }

    /** The canvas's projection, once the photo has been fitted; null before. */
    public static final class Transform {
        public Projection projection;
    }

    /**
     * The photo's projection on the canvas: the current one, the fitted one it started from, and a
     * scale that stands in for the fitted one when set.
     */
    public static final class Projection {
        public final MatrixData currentProjection;
        public final MatrixData previousProjection;
        public MatrixData scaleMatrix;

        public Projection(MatrixData currentProjection, MatrixData previousProjection) {
            this.currentProjection = currentProjection;
            this.previousProjection = previousProjection;
        }
    }
}
