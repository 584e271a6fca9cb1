package app.media;

import android.graphics.Bitmap;

/** The work done on a captured bitmap after the capture, giving the bitmap that results. */
public interface PostPipeline {
    Bitmap process(Bitmap bitmap) throws Exception;
}
