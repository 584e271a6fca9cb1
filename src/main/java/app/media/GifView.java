/*
 * Wraps an animated image file for display. The constructor opens the file through
 * Globals.fromFile, asks the result for an AnimatedDrawable and sets that drawable on a
 * WaImageView, which getView returns. Playback control goes to the drawable, duration comes from
 * the decoder's animation, and release closes the decoder. getCurrentFrame copies the drawable's
 * current frame into a bitmap that it keeps in cachedBitmap and reuses on later calls. Several
 * PlayableMedia operations throw an exception from Errors.newException instead of doing any work.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.gbwhatsapp.WaImageView;

import java.io.File;

public final class GifView extends PlayableMedia {
    private static short[] encoded = {-5226, -5225, -5236, -5160, -5231, -5227, -5240, -5228, -5219, -5227, -5219, -5226,
            -5236, -5219, -5220, -5160, -5247, -5219, -5236, -7858, -7825, -7820, -7904, -7821, -7819, -7824, -7824,
            -7825, -7822, -7820, -7835, -7836, -7522, -7521, -7548, -7472, -7527, -7523, -7552, -7524, -7531, -7523,
            -7531, -7522, -7548, -7531, -7532, -7472, -7543, -7531, -7548, -3614, -3613, -3592, -3668, -3611, -3615,
            -3588, -3616, -3607, -3615, -3607, -3614, -3592, -3607, -3608, -3668, -3595, -3607, -3592, -5655, -5656,
            -5645, -5721, -5650, -5654, -5641, -5653, -5662, -5654, -5662, -5655, -5645, -5662, -5661, -5721, -5634,
            -5662, -5645};
    public Bitmap cachedBitmap;
    public final Globals decoder;
    public AnimatedDrawable drawable;
    public WaImageView imageView;

    // Decodes an XOR-masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public GifView(Context context, File file, boolean flag) {
        // The decoder must exist before the drawable because the drawable is created from it. The
        // second argument is fixed to false and the caller's flag is passed through as the third.
        this.decoder = Globals.fromFile(file, false, flag);
        AnimatedDrawable animatedDrawable = this.decoder.createDrawable(context);
        // The drawable is checked here once. Later methods dereference drawable without their own
        // null checks.
        SharedChecks.checkNotNull(animatedDrawable);
        this.drawable = animatedDrawable;
        WaImageView waImageView = new WaImageView(context);
        waImageView.setImageDrawable(this.drawable);
        this.imageView = waImageView;
    }

    @Override
    public int getFrameCount() {
        // Frame count is not supported, and every call throws.
        throw Errors.newException(decode(0, 19, -5128));
    }

    public int getDuration() {
        return this.decoder.animation.getDuration();
    }

    public int getLoopCount() {
        throw Errors.newException(decode(19, 32, -7936));
    }

    public Bitmap getCurrentFrame() {
        // A BitmapDrawable frame is returned as its own bitmap, without drawing into or touching
        // the cache.
        Drawable drawable = this.drawable.getCurrent();
        SharedChecks.checkNotNull(drawable);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = this.cachedBitmap;
        // reusable stays true only when a cached bitmap exists and has not been recycled. A null
        // cache leaves recycled false, so the target == null test is what forces allocation in
        // that case.
        boolean reusable = true;
        boolean recycled = false;
        if (bitmap != null) {
            recycled = bitmap.isRecycled();
        }
        Bitmap target = this.cachedBitmap;
        if (target == null || recycled) {
            reusable = false;
        }
        if (!reusable) {
            // Each size is clamped to at least 1 because Drawable reports -1 when it has no
            // intrinsic dimension. For example, -1 by -1 becomes a 1 by 1 bitmap.
            target = ArgLongWriter.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1));
            this.cachedBitmap = target;
            // If allocation yields null, the cache is null as well, and null is returned without
            // drawing.
            if (target == null) {
                return this.cachedBitmap;
            }
        }
        Canvas canvas = new Canvas(target);
        // The bounds match the canvas, so the frame is scaled to fill the whole target. That
        // target may be a reused bitmap whose size was set by an earlier frame.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return this.cachedBitmap;
    }

    public View getView() {
        return this.imageView;
    }

    public void stopAnimation() {
        this.drawable.stop();
    }

    public void startAnimation() {
        this.drawable.start();
    }

    @Override
    public void release() {
        // The decoder is closed first and the drawable stopped afterwards. Neither reference is
        // cleared.
        this.decoder.close();
        this.drawable.stop();
    }

    public boolean isAnimated() {
        return true;
    }

    public void setAlpha(int alpha) {
        // setAlpha, setTintMode and isOpaque are unsupported here and throw on every call.
        throw Errors.newException(decode(32, 51, -7440));
    }

    public boolean isOpaque() {
        throw Errors.newException(decode(70, 89, -5753));
    }

    public void setTintMode(int mode) {
        throw Errors.newException(decode(51, 70, -3700));
    }

    /**
     * The argument is ignored and not stored.
     */
    public void setAutoStart(boolean autoStart) {
    }

    public boolean isRunning() {
        return this.drawable.isRunning();
    }

    public boolean isSeekable() {
        return false;
    }
}
