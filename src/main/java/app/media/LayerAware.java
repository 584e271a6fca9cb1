package app.media;

import android.graphics.Canvas;

/**
 * One drawing operation of a canvas: it draws itself with the canvas's shared draw state, and tells
 * whether it must be drawn on a software layer.
 */
public interface LayerAware {
    void draw(Canvas canvas, DrawState state);

    boolean requiresLayer();
}
