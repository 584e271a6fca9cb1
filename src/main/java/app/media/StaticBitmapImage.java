package app.media;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

/** A decoded still image: its bitmap, handed to its releaser when the image is closed, its quality and its extras. */
public final class StaticBitmapImage implements Closeable {
    public final Bitmap bitmap;
    public final BitmapReleaser releaser;
    public final ImageQuality quality;
    public final Map extras = new HashMap();
    private boolean closed;

    public StaticBitmapImage(Bitmap bitmap, BitmapReleaser releaser, ImageQuality quality) {
        this.bitmap = bitmap;
        this.releaser = releaser;
        this.quality = quality;
    }

    public void putExtras(Map extras) {
        this.extras.putAll(extras);
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        releaser.release(bitmap);
    }
}
