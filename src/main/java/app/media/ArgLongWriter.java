package app.media;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * Shared helpers: bitmaps, files, JSON values, map look-ups, text splitting and boxing.
 */
public final class ArgLongWriter {
    private ArgLongWriter() {
    }

    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static File openFile(String path) {
        return new File(path);
    }

    /** The JSON null value. */
    public static Object nullValue() {
        return JSONObject.NULL;
    }

    /** The JSON value that the text holds: an object, array, string, number, boolean or null. */
    public static Object parseJsonValue(String text) throws JSONException {
        return new JSONTokener(text).nextValue();
    }

    public static String lookup(Object key, Map map) {
        return (String) map.get(key);
    }

    public static String mapModelName(Object kind, Map names) {
        return (String) names.get(kind);
    }

    /** Splits the text at the delimiter, which is stored as the only entry of the delimiters. */
    public static List split(String text, String delimiter, String[] delimiters, int limit) {
        delimiters[0] = delimiter;
        return StringsKt.split(text, delimiters, false, limit);
    }

    public static Boolean box(boolean value) {
        return value;
    }

    /** The JSON object that the text holds. */
    public static JSONObject parseObject(String text) throws JSONException {
        return new JSONObject(text);
    }

    public static android.graphics.Path newPath() {
        return new android.graphics.Path();
    }

    public static android.graphics.Paint newPaint() {
        return new android.graphics.Paint();
    }

    public static android.graphics.Matrix newMatrix() {
        return new android.graphics.Matrix();
    }

    public static File newFile(String path) {
        return new File(path);
    }

    public static JSONObject newObject() {
        return new JSONObject();
    }
}
