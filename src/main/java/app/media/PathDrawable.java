package app.media;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A shape that draws itself with the given paint (a line, a circle, a rectangle).
 */
public interface PathDrawable extends PathSource {
    void render(Canvas canvas, Paint paint);
}
