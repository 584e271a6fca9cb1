package app.media;

import android.util.Base64;

import java.util.AbstractCollection;
import java.util.ArrayList;

/**
 * Shared helpers: URL-safe Base64 text, text building and one-item collections.
 */
public final class Base64TextUtils {
    private Base64TextUtils() {
    }

    /** URL-safe Base64 without padding or line breaks. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static StringBuilder appendTo(String text, StringBuilder builder) {
        return builder.append(text);
    }

    public static void appendText(StringBuilder builder, String text) {
        builder.append(text);
    }

    public static AbstractCollection toCollection(Object item) {
        ArrayList list = new ArrayList();
        list.add(item);
        return list;
    }

    /** Adds the value to the list; an array or a collection is spread into it, element by element. */
    public static void addFlattened(Object value, ArrayList list) {
        if (value instanceof Object[]) {
            for (Object element : (Object[]) value) {
                list.add(element);
            }
        } else if (value instanceof java.util.Collection) {
            list.addAll((java.util.Collection) value);
        } else {
            list.add(value);
        }
    }
}
