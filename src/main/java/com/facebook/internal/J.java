package com.facebook.internal;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Helpers of the SDK's analytics code: JSON arrays and objects to string sets and maps, maps to
 * JSON text and back, a SHA-256 hash of text, and a debug line for an exception.
 */
public final class J {
    private J() {
    }

    /** The array's strings as a set; null when the array is null. */
    public static HashSet<String> g(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
        return set;
    }

    /** The object's values as strings, by key. */
    public static HashMap<String, String> j(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }

    /** The map that H wrote as JSON text; empty when the text is empty or not a JSON object. */
    public static Map<String, String> D(String json) {
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        try {
            return j(new JSONObject(json));
        } catch (JSONException e) {
            return new HashMap<>();
        }
    }

    /** The map as JSON object text. */
    public static String H(Map<String, String> map) {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                // A null key cannot be written; it is left out.
            }
        }
        return object.toString();
    }

    /** The SHA-256 hash of the text's UTF-8 bytes, in lower-case hex; null when the text is null. */
    public static String Q(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** A debug line with the exception, under the tag. */
    public static void E(Exception exception, String tag) {
        Log.d(tag, String.valueOf(exception), exception);
    }

    /** Whether the SDK cannot send its reports now: it has not been started, or the manifest names no app id. */
    public static boolean y() {
        return !com.facebook.c.isInitialized() || com.facebook.c.b() == null;
    }
}
