package app.media;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Shared helpers of the media code: the errors it throws and rethrows, argument-array slots, messages posted
 * to handlers, JSON reads and rounding.
 */
public final class Errors {
    private Errors() {
    }

    // Errors.

    public static IllegalStateException newIllegalStateException() {
        return new IllegalStateException();
    }

    public static IllegalStateException illegalState() {
        return new IllegalStateException();
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException error(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException create(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newError(String message) {
        return new IllegalStateException(message);
    }

    public static RuntimeException newException(String message) {
        return new RuntimeException(message);
    }

    public static IllegalArgumentException createException(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalStateException newCheckedFailure(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalArgumentException unknownClientType(String message) {
        return new IllegalArgumentException(message);
    }

    public static UnsupportedOperationException unsupported(String message) {
        return new UnsupportedOperationException(message);
    }

    public static UnsupportedOperationException unsupportedOperation(String message) {
        return new UnsupportedOperationException(message);
    }

    public static UnsupportedOperationException newUnsupported(String message) {
        return new UnsupportedOperationException(message);
    }

    public static UnsupportedOperationException newUnsupportedOperation(String message) {
        return new UnsupportedOperationException(message);
    }

    public static UnsupportedOperationException notImplemented() {
        return new UnsupportedOperationException("Not implemented");
    }

    public static NullPointerException unexpectedNull() {
        return new NullPointerException();
    }

    public static IllegalStateException unexpectedBranch() {
        return new IllegalStateException();
    }

    public static IllegalArgumentException invalidValue() {
        return new IllegalArgumentException();
    }

    /** The message, then {@code subject}, as a runtime error. */
    public static RuntimeException newRuntimeException(Object subject, String message, StringBuilder builder) {
        return new RuntimeException(builder.append(message).append(subject).toString());
    }

    /** {@code error} as an unchecked throwable: itself if it is one, else wrapped; an interrupt is kept. */
    public static RuntimeException propagate(Throwable error) {
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        if (error instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        return new RuntimeException(error);
    }

    public static RuntimeException wrap(Throwable error) {
        return new RuntimeException(error);
    }

    public static RuntimeException wrapThrowable(Throwable error) {
        return new RuntimeException(error);
    }

    public static RuntimeException toRuntimeException(IOException error) {
        return new RuntimeException(error);
    }

    public static UncheckedIOException unchecked(IOException error) {
        return new UncheckedIOException(error);
    }

    public static UncheckedIOException uncheckedIoError(IOException error) {
        return new UncheckedIOException(error);
    }

    public static IllegalArgumentException uncheckedUrlError(java.net.MalformedURLException error) {
        return new IllegalArgumentException(error);
    }

    public static void restoreInterrupt() {
        Thread.currentThread().interrupt();
    }

    public static void interruptCurrentThread() {
        Thread.currentThread().interrupt();
    }

    // Collections.

    public static ArrayList newList() {
        return new ArrayList();
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static LinkedList newLinkedList() {
        return new LinkedList();
    }

    public static ArrayDeque newQueue() {
        return new ArrayDeque();
    }

    // Argument slots.

    public static void setFloatAt(Float[] values, float value, int index) {
        values[index] = Float.valueOf(value);
    }

    public static void putFloat(Object[] args, float value, int index) {
        args[index] = Float.valueOf(value);
    }

    public static void addFloat(java.util.Collection values, float value) {
        values.add(Float.valueOf(value));
    }

    public static void putBool(Object[] args, int index, boolean value) {
        args[index] = Boolean.valueOf(value);
    }

    public static void putBoolean(Object[] args, int index, boolean value) {
        args[index] = Boolean.valueOf(value);
    }

    public static void setBoolean(Object[] args, int index, boolean value) {
        args[index] = Boolean.valueOf(value);
    }

    public static void putAt(Object[] args, int index, boolean value) {
        args[index] = Boolean.valueOf(value);
    }

    // Handlers and logs.

    /** Sends {@code args} to the handler as message {@code what}. */
    public static void sendMessage(Handler handler, Object[] args, int what) {
        handler.sendMessage(handler.obtainMessage(what, args));
    }

    public static void postTask(Handler handler, Object[] args, int what) {
        handler.sendMessage(handler.obtainMessage(what, args));
    }

    public static void postWithArgs(Handler handler, Object[] args, int what) {
        handler.sendMessage(handler.obtainMessage(what, args));
    }

    public static void logDebug(String tag, String format, Object[] args) {
        Log.d(tag, String.format(format, args));
    }

    public static void appendSeparator(StringBuilder builder) {
        builder.append(", ");
    }

    /** Measures {@code view} to {@code widthSpec} and a height of {@code height} in {@code heightMode}. */
    public static void measure(View view, int height, int heightMode, int widthSpec) {
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    /** The public method {@code name} of {@code type} whose parameter at {@code index} is {@code parameterType}. */
    public static Method findMethod(Class type, Class parameterType, String name, Class[] parameterTypes, int index)
            throws NoSuchMethodException {
        parameterTypes[index] = parameterType;
        return type.getMethod(name, parameterTypes);
    }

    // JSON.

    public static JSONObject getObject(String key, JSONObject json) {
        return json.optJSONObject(key);
    }

    public static JSONObject requireObject(String key, JSONObject json) {
        JSONObject value = json.optJSONObject(key);
        if (value == null) {
            throw new IllegalArgumentException("Missing object " + key);
        }
        return value;
    }

    public static String requireString(String key, JSONObject json) {
        Object value = json.opt(key);
        if (!(value instanceof String)) {
            throw new IllegalArgumentException("Missing string " + key);
        }
        return (String) value;
    }

    // Numbers.

    public static int absoluteDifference(int a, int b) {
        return Math.abs(a - b);
    }

    /** {@code size} less {@code padding}, but not below {@code min}. */
    public static int clampSize(int size, int padding, int min) {
        return Math.max(size - padding, min);
    }

    /** {@code a - b}, but not below {@code min}. */
    public static int span(int a, int b, int min) {
        return Math.max(a - b, min);
    }

    public static int toInt(double value) {
        return (int) Math.ceil(value);
    }

    public static int ceilToInt(double value) {
        return (int) Math.ceil(value);
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    public static int toPercent(double ratio) {
        return (int) Math.round(ratio * 100.0);
    }

    public static double toDouble(Object value) {
        return ((Number) value).doubleValue();
    }

    /** The failure of a value out of its allowed range. */
    public static IllegalArgumentException toException(String message) {
        return new IllegalArgumentException(message);
    }
}
