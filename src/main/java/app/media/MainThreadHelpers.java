package app.media;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Main-thread handler and list helpers of the media code.
 */
public final class MainThreadHelpers {
    private MainThreadHelpers() {
    }

    public static Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** An empty list sized for the items of {@code items}. */
    public static ArrayList newListFor(Collection items) {
        return new ArrayList(items.size());
    }

    public static ArrayList newCollectionFrom(Collection items) {
        return new ArrayList(items.size());
    }

    public static void addEntryCount(Object[] args, int count) {
        args[0] = Integer.valueOf(count);
    }

    public static void addBufferPosition(Object[] args, int position) {
        args[1] = Integer.valueOf(position);
    }

    /** Puts the hash of the fields in the last place of values, after the others. */
    public static void add(Object[] values, Object[] fields) {
        values[values.length - 1] = Integer.valueOf(java.util.Arrays.hashCode(fields));
    }
}
