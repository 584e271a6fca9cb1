package garteto.apputils;

import android.os.Build;

import androidx.media3.common.util.Util;

import java.util.List;

/**
 * Searches over sorted times.
 */
public final class AppUtils {
    // The platform API level that the app runs on.
    public static final int eventSink = Build.VERSION.SDK_INT;

    private AppUtils() {
    }

    // The index of the first value after value in the sorted array; when none is, its length (or the
    // last index when stayInBounds).
    public static int ceilingIndex(long[] array, long value, boolean stayInBounds) {
        return Util.binarySearchCeil(array, value, false, stayInBounds);
    }

    // The index of the last value at or before value in the sorted array; when none is, -1 (or 0 when
    // stayInBounds).
    public static int floorIndex(long[] array, long value, boolean stayInBounds) {
        int index = ceilingIndex(array, value, false) - 1;
        return stayInBounds ? Math.max(index, 0) : index;
    }

    // As floorIndex, over a sorted list.
    public static <T extends Comparable<? super T>> int floorIndexInList(List<? extends T> list, T value, boolean stayInBounds) {
        int low = 0;
        int high = list.size();
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (list.get(middle).compareTo(value) <= 0) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        int index = low - 1;
        return stayInBounds ? Math.max(index, 0) : index;
    }
}
