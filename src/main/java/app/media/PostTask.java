package app.media;

import android.graphics.Bitmap;

/**
 * Runs a captured bitmap through the post pipeline on the session's background thread, hands the result to the
 * listener and reports the outcome to the callback.
 */
public final class PostTask implements Runnable {
    public final Bitmap bitmap;
    public final PostPipeline pipeline;
    public final ResultCallback callback;
    public final PostListener listener;
    public final CaptureSession session;

    public PostTask(Bitmap bitmap, PostPipeline pipeline, ResultCallback callback, PostListener listener, CaptureSession session) {
        this.bitmap = bitmap;
        this.pipeline = pipeline;
        this.callback = callback;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void run() {
        Bitmap result;
        try {
            result = pipeline.process(bitmap);
        } catch (Exception e) {
            ImageSaver.notifyError(callback, e);
            return;
        }
        listener.onPosted(result);
        callback.reportSuccess();
    }
}
