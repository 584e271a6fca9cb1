package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.facebook.animated.gif.GifFrame;
import com.facebook.animated.gif.GifImage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A GIF opened for rendering its frames as the whole image shows them at each frame: each frame is
 * drawn over what the frames before it left, after the previous frame's disposal.
 */
public final class GifDecoder {
    private static final Paint CLEAR = new Paint();

    static {
        CLEAR.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public final GifImage image;
    /** Whether only the first frame is rendered, whichever is asked for. */
    public final boolean firstFrameOnly;
    /** Whether a frame is drawn over the frames before it (else alone on a clear image). */
    public final boolean composite;

    private Bitmap canvasBitmap;
    private Bitmap previousCanvas;
    private int lastRendered = -1;

    private GifDecoder(GifImage image, boolean firstFrameOnly, boolean composite) {
        this.image = image;
        this.firstFrameOnly = firstFrameOnly;
        this.composite = composite;
    }

    /** Opens the GIF in the file; throws when it cannot be read or is not a GIF. */
    public static GifDecoder open(File file, boolean firstFrameOnly, boolean composite) throws IOException {
        return new GifDecoder(GifImage.createFromByteArray(Files.readAllBytes(file.toPath())), firstFrameOnly, composite);
    }

    /** The image as it shows at the frame, in a new bitmap of the GIF's size. */
    public Bitmap renderFrame(int index) {
        if (firstFrameOnly) {
            index = 0;
        }
        if (canvasBitmap == null || index <= lastRendered || !composite) {
            canvasBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            canvasBitmap.eraseColor(Color.TRANSPARENT);
            lastRendered = composite ? -1 : index - 1;
        }
        Canvas canvas = new Canvas(canvasBitmap);
        for (int i = lastRendered + 1; i <= index; i++) {
            if (i > 0 && composite) {
                GifFrame previous = image.getFrame(i - 1);
                dispose(canvas, previous);
                previous.dispose();
            }
            GifFrame frame = image.getFrame(i);
            if (frame.getDisposalMode() == 3) {
                previousCanvas = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            Bitmap pixels = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            frame.renderFrame(frame.getWidth(), frame.getHeight(), pixels);
            canvas.drawBitmap(pixels, frame.getXOffset(), frame.getYOffset(), null);
            frame.dispose();
        }
        lastRendered = index;
        return canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void dispose(Canvas canvas, GifFrame frame) {
        if (frame.getDisposalMode() == 2) {
            canvas.drawRect(frame.getXOffset(), frame.getYOffset(), frame.getXOffset() + frame.getWidth(), frame.getYOffset() + frame.getHeight(), CLEAR);
        } else if (frame.getDisposalMode() == 3 && previousCanvas != null) {
            canvas.drawBitmap(previousCanvas, 0, 0, CLEAR);
            canvas.drawBitmap(previousCanvas, 0, 0, null);
        }
    }

    public void close() {
        image.dispose();
    }
}
