package app.media;

import android.util.Pair;

import org.json.JSONArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Shared helpers of the media code: new exceptions with a message, small argument arrays, maps and JSON arrays.
 */
public final class Exceptions {
    private Exceptions() {
    }

    public static RuntimeException newRuntimeException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException newException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException create(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException withMessage(String message) {
        return new RuntimeException(message);
    }

    public static IllegalArgumentException newIllegalArgumentException(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException illegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException unexpectedValue() {
        return new IllegalStateException();
    }

    public static IOException newIOException(String message) {
        return new IOException(message);
    }

    public static Pair pairOf(String first, String second) {
        return new Pair(first, second);
    }

    public static JSONArray newJsonArray() {
        return new JSONArray();
    }

    public static JSONArray newJSONArray() {
        return new JSONArray();
    }

    public static HashMap newHashMap(int capacity) {
        return new HashMap(capacity);
    }

    public static HashMap newMap(int capacity) {
        return new HashMap(capacity);
    }

    public static LinkedHashMap newLinkedHashMap(int capacity) {
        return new LinkedHashMap(capacity);
    }

    public static Object[] newArray3() {
        return new Object[3];
    }

    public static Object[] newObjectArray() {
        return new Object[3];
    }

    /** An array of {@code size} slots that starts with {@code first} and {@code second}. */
    public static Object[] newArgs(Integer first, Integer second, int size) {
        Object[] args = new Object[size];
        args[0] = first;
        args[1] = second;
        return args;
    }

    public static FileOutputStream openOutputStream(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }

    /** Room for the hashes of three fields. */
    public static Object[] newValues() {
        return new Object[3];
    }
}
