/*
 * Converts between org.json values and plain Java collections in both directions, recursing
 * through any nesting. toMap and toList turn JSONObject and JSONArray into HashMap and ArrayList,
 * with JSON nulls as null. toJsonObject and toJsonArray reverse this, turning Maps, Iterables and
 * nulls into JSONObject, JSONArray and JSONObject.NULL. fromJsonString parses a string and hands
 * the result to toMap. Each method returns null for a null input.
 */
package garteto.clevertap;

import android.text.Editable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static HashMap fromJsonString(String json) {
        if (json == null) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            // A parse error is logged with the input and returned as null, the same result as a
            // null string, so callers cannot tell the two apart.
            com.clevertap.android.sdk.a.o(decodeText(0, 17, 2552) + json + decodeText(17, 27, 1477), e);
            return null;
        }
    }

    public static ArrayList toList(JSONArray array) {
        if (array == null) {
            return null;
        }
        // Each index yields exactly one element, so list positions match array positions. Example:
        // [1, null, {"k":2}] becomes [1, null, {k=2}].
        ArrayList list = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            Object converted = null;
            // Both an empty slot and JSONObject.NULL become a null element rather than being
            // skipped.
            if (value != null && value != JSONObject.NULL) {
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                } else if (JSONObject.NULL.equals(value)) {
                    value = null;
                }
                converted = value;
            }
            list.add(converted);
        }
        return list;
    }

    public static JSONArray toJsonArray(Iterable<?> iterable) throws JSONException {
        if (iterable == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        Iterator<?> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Maps and Iterables are converted recursively; strings, numbers, booleans and other
            // values are put unchanged.
            if (item instanceof Map) {
                item = toJsonObject((Map) item);
            } else if (item instanceof Iterable) {
                item = toJsonArray((Iterable) item);
            } else if (item == null) {
                // null is stored as JSONObject.NULL so it appears as a JSON null in the array.
                item = JSONObject.NULL;
            }
            array.put(item);
        }
        return array;
    }

    public static HashMap toMap(JSONObject object) {
        if (object == null) {
            return null;
        }
        HashMap map = new HashMap();
        // Keys are read in JSONObject's order, but the result is a HashMap, so callers cannot rely
        // on key order.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            Object converted = null;
            if (value != null && value != JSONObject.NULL) {
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                } else if (JSONObject.NULL.equals(value)) {
                    value = null;
                }
                converted = value;
            }
            // Keys whose JSON value is null are kept with a null value rather than dropped.
            map.put(key, converted);
        }
        return map;
    }

    public static JSONObject toJsonObject(Map<String, ?> map) throws JSONException {
        if (map == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Each key is read as a String, so a nested raw Map with non-String keys fails with
            // ClassCastException here.
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Map) {
                value = toJsonObject((Map) value);
            } else if (value instanceof Iterable) {
                value = toJsonArray((Iterable) value);
            } else if (value instanceof Editable) {
                value = value.toString();
            } else if (value == null) {
                value = JSONObject.NULL;
            }
            // JSONObject.put throws JSONException for a null key or a non-finite number such as
            // NaN, which is why this method and toJsonArray declare it.
            object.put(key, value);
        }
        return object;
    }

    // Decodes an XOR-encoded slice of encodedChars.
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = {(short) 2493, (short) 2442, (short) 2442, (short) 2455, (short) 2442, (short) 2520, (short) 2459, (short) 2455, (short) 2454, (short) 2446, (short) 2461, (short) 2442, (short) 2444, (short) 2449, (short) 2454, (short) 2463, (short) 2520, (short) 1509, (short) 1443, (short) 1463, (short) 1450, (short) 1448, (short) 1509, (short) 1423, (short) 1430, (short) 1418, (short) 1419};
}
