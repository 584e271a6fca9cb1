/*
 * Turns a given Drawable, a resource id or a raw color int into an ImageHierarchy, trying them in
 * that order. Colors, whether from a ColorDrawable or a color-typed resource value, become a
 * ColorWrapper, and any other drawable goes into a DrawableHolder. A missing drawable resource is
 * logged and yields null instead of an exception.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public abstract class SafeDrawableLoader {

    private static short[] encodedChars = { -7714, -7704, -7685, -7699, -7685, -7688, -7690, -7681, -7750, -7692, -7691, -7698, -7750, -7684, -7691, -7697, -7692, -7682, -7750, -7693, -7692, -7750, -7736, -7681, -7703, -7691, -7697, -7704, -7687, -7681, -7703, -7750, -4869, -4871, -4899, -4911, -4905, -4907, -4865, -4928, -4924, -4903, -4897, -4898, -4925, };

    private static String decode(
        int start,
        int end,
        int key
    ){
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static final Drawable loadDrawable(
            Resources resources,
            int resId
    ){
        Drawable drawable;
        try {
            // Only NotFoundException is caught; the logged message includes resId, so the log
            // names the missing resource.
            drawable = resources.getDrawable(resId);
        } catch (Resources.NotFoundException e) {

            String message = SharedHelpers
                    .formatWith(decode(0, 32, -7782), SharedHelpers.newBuilder(), resId);
            FailureLogger.log(decode(32, 45, -4944), message, e);
            drawable = null;
        }
        return drawable;
    }

    public static final ImageHierarchy resolveDrawableValue(
            Resources resources,
            Drawable drawable,
            Integer num,
            int resId
    ){
        if (drawable != null) {
            return SafeDrawableLoader.wrapDrawable(drawable);
        }
        if (resId != 0) {
            TypedValue typedValue = new TypedValue();
            // Passing true follows references to the final value; getValue throws
            // NotFoundException for an unknown id, and that is not caught here.
            resources.getValue(resId, typedValue, true);
            // Value types 28 to 31 are used as a color and their data is taken directly; any other
            // type is loaded as a drawable, which can come back null and then yields null.
            if (typedValue.type < 28 || typedValue.type > 31) {
                return SafeDrawableLoader.wrapDrawable(SafeDrawableLoader.loadDrawable(resources, resId));
            }
            return new ColorWrapper(typedValue.data);
        } else if (num == null) {
            return null;
        } else {
            return new ColorWrapper(num.intValue());
        }
    }

    public static final ImageHierarchy wrapDrawable(
            Drawable drawable
    ){
        if (drawable == null) {
            return null;
        }
        if (!(drawable instanceof ColorDrawable)) {
            return new DrawableHolder(drawable);
        }
        return new ColorWrapper(((ColorDrawable) drawable).getColor());
    }
}
