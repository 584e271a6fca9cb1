package app.media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An image target that writes the captured bytes to a file; the callback hears of the saved file
 * once the capture completes, or of the failure.
 */
public class ImageFileTarget implements ImageTarget {
    public final File file;
    public final ResultCallback callback;
    /** Set once the bytes are in the file; completion is reported only then. */
    public volatile boolean written;

    public ImageFileTarget(File file, ResultCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onImage(RectPair rects, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(this.file)) {
            out.write(bytes);
            this.written = true;
        } catch (IOException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Exception error) {
        this.callback.onError(error);
    }
}
