/*
 * Checks, on the Android main thread only, that a set of tracked items is empty.
 * assertEmptyOnMainThread looks up the main thread through Looper.getMainLooper() and caches it in
 * MainThreadHolder.mainThread. It then throws IllegalStateException when called from any other
 * thread, and NullPointerException when the set holds at least one item.
 */
package app.media;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds a set of items; the check must run on the main thread and fails if the set is not empty.
 */
public final class MainThreadSet implements ThreadBound {
    // Decodes a string stored XOR-encoded in encodedStrings.
    private static String decode(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(result);
    }

    private static short[] encodedStrings = {-5441, -5442, -5485, -5444, -5451, -5455, -5470, -5451, -5452, -9574, -9566, -9564, -9565, -9481, -9547, -9550, -9481, -9548, -9546, -9541, -9541, -9550, -9549, -9481, -9544, -9543, -9481, -9565, -9537, -9550, -9481, -9574, -9546, -9538, -9543, -9481, -9565, -9537, -9563, -9550, -9546, -9549, -9479};
    public final Set items = new HashSet<>();

    public MainThreadSet() {
    }

    public void assertEmptyOnMainThread() {
        Thread mainThread = MainThreadHolder.mainThread;
        // The Looper lookup runs only while the cached field is null; later calls reuse the stored
        // Thread.
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
            MainThreadHolder.mainThread = mainThread;
        }
        // Identity comparison: the calling Thread object must be the cached one.
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException(decode(9, 43, -9513));
        } else {
            // Only the first element is fetched, because one item is enough to fail.
            Iterator iterator = this.items.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw new NullPointerException(decode(0, 9, -5424));
            }
        }
    }
}
