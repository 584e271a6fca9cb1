package app.media;

/**
 * Hands a capture's outcome to its image target: the bytes to save, the completion of a file
 * target, or the failure.
 */
public final class ImageSaver {
    private ImageSaver() {
    }

    public static void saveBytes(ImageTarget target, RectPair rects, byte[] bytes) {
        target.onImage(rects, bytes);
    }

    /** The callback of a file target whose bytes were written gets the file. */
    public static void saveComplete(ImageFileTarget target) {
        if (target.written) {
            target.callback.onResult(target.file);
        }
    }

    public static void saveError(ImageTarget target, Exception error) {
        target.onError(error);
    }

    public static void notifyError(ResultCallback callback, Exception error) {
        callback.onError(error);
    }
}
