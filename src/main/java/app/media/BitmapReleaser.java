package app.media;

import android.graphics.Bitmap;

/** Frees a decoded bitmap once no image holds it: recycles it. The thumbnail tasks share one, made on first use. */
public final class BitmapReleaser {
    public static BitmapReleaser instance;

    /** The tasks make kind 0, the only kind there is. */
    public BitmapReleaser(int kind) {
    }

    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }
}
