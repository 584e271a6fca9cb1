package app.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;

import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared helpers that build collections, JSON arrays, streams, pairs and the exceptions that the
 * app's code throws.
 */
public final class ArrayFactory2 {
    private ArrayFactory2() {
    }

    // Argument and hash arrays.

    /** The error of an operation that is not supported. */
    public static UnsupportedOperationException newUnsupported() {
        return new UnsupportedOperationException();
    }

    public static java.io.ByteArrayOutputStream newStream() {
        return new java.io.ByteArrayOutputStream();
    }

    /** {@link #newStream()} under the name that ObjectSerializer calls. */
    public static ByteArrayOutputStream createByteStream() {
        return newStream();
    }

    public static Object[] newArgArray() {
        return new Object[2];
    }

    public static Object[] newArgs() {
        return new Object[2];
    }

    public static Object[] newObjectArray() {
        return new Object[3];
    }

    // Collections.

    /** The first value followed by the first count values of the rest. */
    public static List newList(String first, String[] rest, int count) {
        ArrayList list = new ArrayList(count + 1);
        list.add(first);
        list.addAll(Arrays.asList(rest).subList(0, count));
        return list;
    }

    public static List listOf(String first, String[] rest, int count) {
        return newList(first, rest, count);
    }

    /** The array as a list, with the element stored at the given index first. */
    public static List listWithElementAt(Object element, Object[] items, int index) {
        items[index] = element;
        return Arrays.asList(items);
    }

    public static ArrayList newArrayList(Collection items) {
        return new ArrayList(items);
    }

    public static HashSet newHashSet(Collection items) {
        return new HashSet(items);
    }

    public static HashSet newSetFrom(Collection items) {
        return newHashSet(items);
    }

    public static ConcurrentHashMap newConcurrentHashMap() {
        return new ConcurrentHashMap();
    }

    public static ConcurrentHashMap newConcurrentMap() {
        return new ConcurrentHashMap();
    }

    public static AtomicBoolean newAtomicBoolean(boolean value) {
        return new AtomicBoolean(value);
    }

    public static JSONArray newArray() {
        return new JSONArray();
    }

    public static JSONArray newJsonArray() {
        return new JSONArray();
    }

    public static JSONArray newJSONArray() {
        return new JSONArray();
    }

    public static Pair pair(HandlerThread thread, Handler handler) {
        return new Pair(thread, handler);
    }

    public static Pair pairOf(Object first, Object second) {
        return new Pair(first, second);
    }

    // Streams.

    public static ByteArrayOutputStream newOutputStream() {
        return new ByteArrayOutputStream();
    }

    public static ByteArrayOutputStream newByteStream() {
        return new ByteArrayOutputStream();
    }

    public static ByteArrayOutputStream createStream() {
        return new ByteArrayOutputStream();
    }

    public static ByteArrayInputStream newInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    public static InputStream openStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    public static InputStream toInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    public static InputStream openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public static FileInputStream newFileInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public static FileOutputStream newFileOutput(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }

    public static FileOutputStream newFileStream(File file) throws FileNotFoundException {
        return newFileOutput(file);
    }

    // Exceptions.

    public static RuntimeException createException() {
        return new IllegalStateException();
    }

    public static RuntimeException createException(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static RuntimeException newException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException runtimeException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException newRuntimeException(String message) {
        return new RuntimeException(message);
    }

    public static IllegalStateException newIllegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newStateError(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newError(String message) {
        return new IllegalStateException(message);
    }

    public static SecurityException wrapError(String message) {
        return new SecurityException(message);
    }

    public static IOException newIOException(String message) {
        return new IOException(message);
    }

    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException();
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException();
    }

    public static Pair makePair(double first, double second) {
        return new Pair(first, second);
    }

    public static RuntimeException runtimeError(String message) {
        return new RuntimeException(message);
    }

    public static IllegalStateException newIllegalStateException(String message) {
        return new IllegalStateException(message);
    }

    /** Reads the file from its start. */
    public static InputStream openInput(File file) throws FileNotFoundException {
        return openStream(file);
    }

    /** Puts the table's character for the low six bits of the value at the position. */
    public static void storeEncoded(byte[] table, int value, byte[] out, int position) {
        out[position] = table[value & 63];
    }

    public static Object[] newSingle() {
        return ArrayFactory.newSingleArray();
    }

    public static Object[] newPair() {
        return newArgArray();
    }

    public static android.util.Pair<Integer, Integer> of(int first, int second) {
        return new android.util.Pair<>(first, second);
    }

    /** The message that the builder is changing. */
    public static HandshakeBuilder mutable(HandshakeBuilderInstance builder) {
        return builder.instance;
    }

    /** The exception for a file that is not there and cannot be made. */
    public static FileNotFoundException newMissingFileException(String message) {
        return new FileNotFoundException(message);
    }
}
