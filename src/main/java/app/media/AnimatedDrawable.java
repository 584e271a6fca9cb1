package app.media;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Draws a decoded GIF at the time since start, scaled to its bounds. While running it redraws
 * itself; when loop is off it stops after one pass.
 */
public final class AnimatedDrawable extends Drawable implements Animatable {
    private final Movie movie;
    private final boolean loop;
    private long startMillis;
    private long elapsedMillis;
    private boolean running;

    public AnimatedDrawable(Movie movie, boolean loop) {
        this.movie = movie;
        this.loop = loop;
    }

    @Override
    public void draw(Canvas canvas) {
        int duration = movie.duration();
        if (running) {
            elapsedMillis = SystemClock.uptimeMillis() - startMillis;
            if (!loop && duration > 0 && elapsedMillis >= duration) {
                elapsedMillis = duration - 1;
                running = false;
            }
        }
        movie.setTime(duration > 0 ? (int) (elapsedMillis % duration) : 0);
        int width = Math.max(movie.width(), 1);
        int height = Math.max(movie.height(), 1);
        int save = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        if (!getBounds().isEmpty()) {
            canvas.scale(getBounds().width() / (float) width, getBounds().height() / (float) height);
        }
        movie.draw(canvas, 0f, 0f);
        canvas.restoreToCount(save);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startMillis = SystemClock.uptimeMillis() - elapsedMillis;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
