package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.DisplayMetrics;

/**
 * Shared helpers that store a value at a fixed slot of an argument or hash array, and small
 * Android look-ups.
 */
public final class ArrayFill {
    private ArrayFill() {
    }

    public static void setInt2(Object[] values, int value) {
        values[2] = value;
    }

    public static void setThirdInt(Object[] values, int value) {
        values[2] = value;
    }

    public static void putIntThird(Object[] values, int value) {
        values[2] = value;
    }

    public static void addSlot(Object[] values, Object value) {
        values[2] = value;
    }

    public static void setInt3(Object[] values, int value) {
        values[3] = value;
    }

    public static void putIntFourth(Object[] values, int value) {
        values[3] = value;
    }

    public static void addSlotNext(Object[] values, Object value) {
        values[3] = value;
    }

    public static void setInt4(Object[] values, int value) {
        values[4] = value;
    }

    public static void putAt4(Object[] values, Object value) {
        values[4] = value;
    }

    public static void addSlotLast(Object[] values, Object value) {
        values[4] = value;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** A handler on the main thread. */
    public static Handler newHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** A handler on the main thread's looper. */
    public static Handler mainHandler() {
        return newHandler();
    }

    /** Reads a parcelable written with writeParcelable, loading its class through the given type's loader. */
    public static Object readParcelable(Parcel parcel, Class type) {
        return parcel.readParcelable(type.getClassLoader());
    }

    public static void setSlot(Object[] values, int value) {
        values[2] = value;
    }

    public static void putArgs(Object[] values, int first, int firstIndex, int second, int secondIndex) {
        values[firstIndex] = first;
        values[secondIndex] = second;
    }

    /** The number as a Long. */
    public static Long toLong(Number value) {
        return Long.valueOf(value.longValue());
    }

    /** Stores the count at the fourth slot of a message's argument array. */
    public static void putCount(Object[] values, int count) {
        values[3] = count;
    }

    /** Whether the two are equal (both null, or equal by equals), through the existing SharedChecks.areEqual. */
    public static boolean matches(Object first, Object second) {
        return SharedChecks.areEqual(first, second);
    }
}
