/*
 * Returns an ImageView's current drawable as an ImageDrawable, and throws an illegal-argument
 * error when the view has no drawable.
 */
package app.media;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViews {
    private static short[] ENCODED = {-10046, -10042, -10038, -10036, -10034, -9987, -10046, -10034, -10020, -10107, -10033,
            -10023, -10038, -10020, -10038, -10039, -10041, -10034, -10101, -10046, -10024, -10101, -10043, -10018,
            -10041, -10041};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final ImageDrawable requireImageDrawable(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            throw SharedHelpers.newIllegalArgument(decode(0, 26, -10069));
        }
        // Only null is checked for: a drawable of any other class makes this cast throw
        // ClassCastException instead of the argument error above.
        return (ImageDrawable) drawable;
    }
}
