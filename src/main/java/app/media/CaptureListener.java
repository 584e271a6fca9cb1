package app.media;

/**
 * Hears how a still capture goes: started, the image captured or discarded, progress images, the
 * result, completion and errors. A listener overrides the calls it needs.
 */
public interface CaptureListener {
    default void onCaptureStarted() {
    }

    default void onImageCaptured(CapturedImage image) {
    }

    default void onImageDiscarded(CapturedImage image) {
    }

    default void onProgress(CapturedImage image) {
    }

    default void onResult(CapturedImage image) {
    }

    default void onComplete() {
    }

    default void onError(Exception error) {
    }
}
