/*
 * Blurs a source bitmap into a destination bitmap with RenderScript's intrinsic Gaussian blur at a
 * fixed radius of 8, and supplies a cache key that includes that radius. getCache builds the key
 * once and keeps it in the cache field, while transform creates and destroys a fresh RenderScript
 * context on every call.
 */
package garteto.blur;

import android.app.Application;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import garteto.effects.BaseEffect;
import garteto.log.Cache;
import garteto.log.CacheKey;

public final class BlurFilter extends BaseEffect {
    private static short[] $ = {294, 257, 283, 285, 262, 257, 284, 262, 268, 301, 259, 282, 285, 340};
    /**
     * Fixed at 8, so it lies inside the (0, 25] range that transform checks and that
     * ScriptIntrinsicBlur.setRadius accepts; getCache also appends this number to the key text.
     */
    public final int radius = 8;
    public CacheKey cache;
    public final Application application;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Builds the key on first use from a fixed prefix followed by the radius, so the key text ends
     * in 8; later calls return the same stored instance.
     */
    public final Cache getCache() {
        if (this.cache == null) {
            StringBuilder builder = new StringBuilder($(0, 14, 367));
            builder.append(this.radius);
            this.cache = new CacheKey(builder.toString());
        }
        return this.cache;
    }

    public final void transform(Bitmap dest, Bitmap source) {

        // Calling getClass() on a null reference throws NullPointerException, so a null source or
        // application fails here before any RenderScript resource is made.
        source.getClass();
        Application app = this.application;
        app.getClass();
        int blurRadius = this.radius;
        // the blur radius must lie in (0, 25]
        if (!(blurRadius > 0 && blurRadius <= 25)) {
            throw new IllegalArgumentException();
        } else {
            RenderScript renderScript = null;
            try {
                renderScript = RenderScript.create(app);
                renderScript.getClass();
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Allocation input = Allocation.createFromBitmap(renderScript, source);
                input.getClass();
                // The output allocation is backed by dest: forEach writes the blurred pixels into
                // it, and copyTo then moves them into the dest bitmap.
                Allocation output = Allocation.createFromBitmap(renderScript, dest);
                output.getClass();
                blur.setRadius((float) blurRadius);
                blur.setInput(input);
                blur.forEach(output);
                output.copyTo(dest);
                blur.destroy();
                input.destroy();
                output.destroy();
                renderScript.destroy();
            } catch (Throwable th) {
                if (renderScript != null) {
                    renderScript.destroy();
                }
                throw th;
            }
        }
    }

    public BlurFilter(Application application) {
        this.application = application;
    }
}
