package app.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Factories for the small objects the media code starts from: JSON objects (new or parsed),
 * files from paths, bitmaps, matrices and rects, sets and argument arrays, plus map look-ups and
 * version-string splitting.
 */
public final class JsonFactory {
    private JsonFactory() {
    }

    /** New image options, with the defaults. */
    public static ImageOptions createOptions() {
        return new ImageOptions(new ImageOptionsBuilder());
    }

    // JSON objects.

    public static JSONObject createObject() {
        return new JSONObject();
    }

    public static JSONObject emptyObject() {
        return new JSONObject();
    }

    public static JSONObject newObject() {
        return new JSONObject();
    }

    public static JSONObject newJSONObject() {
        return new JSONObject();
    }

    public static JSONObject newJsonObject() {
        return new JSONObject();
    }

    /** The object that the text holds; throws when the text is not a JSON object. */
    public static JSONObject newObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static JSONObject parse(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static JSONObject parseObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    // Files.

    public static File fileOf(String path) {
        return new File(path);
    }

    public static File newFile(String path) {
        return new File(path);
    }

    public static File openFile(String path) {
        return new File(path);
    }

    public static File fromString(String path) {
        return new File(path);
    }

    public static File toFile(String path) {
        return new File(path);
    }

    public static File toFile(File file) {
        return file;
    }

    // Graphics.

    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static Matrix newMatrix() {
        return new Matrix();
    }

    public static Rect newRect() {
        return new Rect();
    }

    // Numbers, sets and argument arrays.

    /** How far apart the two values are. */
    public static float difference(float first, float second) {
        return Math.abs(first - second);
    }

    /** The index that lies the given count before the end of the list, never below 0. */
    public static int safeIndex(List list, int fromEnd) {
        return Math.max(0, list.size() - fromEnd);
    }

    /** Puts the value at the index of the array and returns the array's values as a set, in order. */
    public static <T> Set<T> setOf(T value, T[] values, int index) {
        values[index] = value;
        return new LinkedHashSet<>(Arrays.asList(values));
    }

    public static Set<String> createSet(String value, String[] values, int index) {
        return setOf(value, values, index);
    }

    public static void fillLong(Object[] args, int index, long value) {
        args[index] = value;
    }

    public static void putLong(Object[] args, int index, long value) {
        args[index] = value;
    }

    public static void setLong(Object[] args, int index, long value) {
        args[index] = value;
    }

    // Look-ups.

    public static String getString(Object key, Map map) {
        return (String) map.get(key);
    }

    public static String getValue(Object key, Map map) {
        return (String) map.get(key);
    }

    public static String lookup(Object key, Map map) {
        return (String) map.get(key);
    }

    /**
     * The text split at the delimiter, which is put in the first free slot of the delimiter array;
     * every delimiter of the array splits. A limit above 0 caps the number of parts.
     */
    public static List<String> splitParts(String text, String delimiter, String[] delimiters, int limit) {
        for (int i = 0; i < delimiters.length; i++) {
            if (delimiters[i] == null) {
                delimiters[i] = delimiter;
                break;
            }
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        while (limit <= 0 || parts.size() < limit - 1) {
            int next = -1;
            String found = null;
            for (String candidate : delimiters) {
                if (candidate == null || candidate.isEmpty()) {
                    continue;
                }
                int at = text.indexOf(candidate, start);
                if (at >= 0 && (next < 0 || at < next)) {
                    next = at;
                    found = candidate;
                }
            }
            if (found == null) {
                break;
            }
            parts.add(text.substring(start, next));
            start = next + found.length();
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** The value as JSON: maps, collections and arrays become JSON objects and arrays. */
    public static Object create(Object value) {
        return JSONObject.wrap(value);
    }
}
