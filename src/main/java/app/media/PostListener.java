package app.media;

import android.graphics.Bitmap;

/** Gets the bitmap that a capture's post pipeline made. */
public interface PostListener {
    void onPosted(Bitmap bitmap);
}
