package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.util.List;

/**
 * Shared helpers: boolean and string hash steps, message building, context look-ups and the
 * exceptions that the app's code throws.
 */
public final class Booleans {
    private Booleans() {
    }

    /** The error for a source used before it was opened or after it was released. */
    public static IllegalStateException notInitialized() {
        return new IllegalStateException("not initialized");
    }

    /** The error for a null argument that must not be null. */
    public static NullPointerException nullArgument() {
        return new NullPointerException();
    }

    public static Boolean falseValue() {
        return Boolean.FALSE;
    }

    /** The result that a pending start completes with when it failed. */
    public static Boolean failureResult() {
        return Boolean.FALSE;
    }

    public static String appendAndBuild(StringBuilder builder, boolean value) {
        return builder.append(value).toString();
    }

    public static String appendBoolean(StringBuilder builder, boolean value) {
        return builder.append(value).toString();
    }

    public static Object getAt(List items, int index) {
        return items.get(index);
    }

    // Hashes of a value that may be null (null hashes as 0).

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOfString(String value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int nullableHash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int stringHashOrZero(String value) {
        return value == null ? 0 : value.hashCode();
    }

    // Context look-ups.

    public static Context getApplicationContext(Context context) {
        return context.getApplicationContext();
    }

    public static Resources resourcesOf(Context context) {
        return context.getResources();
    }

    public static String getString(Resources resources, int id) {
        return resources.getString(id);
    }

    public static View getRootView(Activity activity) {
        return activity.getWindow().getDecorView().getRootView();
    }

    // Exceptions.

    public static IllegalStateException illegalState() {
        return new IllegalStateException();
    }

    public static IllegalStateException newIllegalState() {
        return new IllegalStateException();
    }

    public static IllegalArgumentException newIllegalArgument() {
        return new IllegalArgumentException();
    }

    public static NullPointerException nullPointer() {
        return new NullPointerException();
    }

    public static NullPointerException newNullPointerException() {
        return new NullPointerException();
    }

    /** Thrown when a codec hands back no buffer for an index it reported. */
    public static NullPointerException newNullBufferException() {
        return new NullPointerException("Buffer is null");
    }

    /** The error for a value that must not be null. */
    public static NullPointerException nullError() {
        return nullPointer();
    }

    /** Puts the old and the new value of a change into the log arguments, in that order. */
    public static void describeChange(Object oldValue, Object newValue, Object[] args) {
        args[0] = oldValue;
        args[1] = newValue;
    }
}
