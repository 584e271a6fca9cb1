/*
 * Keeps a set of named Android background threads, each paired with a Handler bound to its Looper,
 * in one map guarded by that map's own monitor. The constructor starts four fixed-name threads at
 * priority 0, startThread adds more, and finalize stops them all.
 */
package app.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;

public class HandlerThreadPool {
    @Override
    public void finalize() {
        HashMap hashMap = this.threads;
        synchronized (hashMap) {
            Iterator it = ValueUtil.entryIterator(hashMap);
            while (it.hasNext()) {
                HandlerThread handlerThread = (HandlerThread) ArrayUtil.nextEntry(it).first;
                handlerThread.quitSafely();
                try {
                    // Each thread gets up to one second to finish, so shutdown can block for about
                    // one second per thread.
                    handlerThread.join((long) 1000);
                } catch (InterruptedException e) {
                    // An interrupted wait is handed to Errors.restoreInterrupt and the loop goes
                    // on to the next thread, so the remaining threads are still asked to quit.
                    Errors.restoreInterrupt();
                }
            }
            hashMap.clear();
        }
    }

    public void startThread(String str, int i) {
        HashMap hashMap = this.threads;
        synchronized (hashMap) {
            // A name already in the map is left as is, so a repeat call neither starts a second
            // thread nor changes the priority.
            if (!hashMap.containsKey(str)) {
                HandlerThread handlerThread = new HandlerThread(str, i);
                // The thread must be started before its Looper is requested, since the Looper only
                // exists once the thread runs.
                handlerThread.start();
                Looper looper = ArrayUtil.getLooper(handlerThread);
                // A null Looper means the thread is not alive, so no Handler can be made and
                // startThread throws with the thread name.
                if (looper != null) {
                    hashMap.put(str, ArrayFactory2.pair(handlerThread, new Handler(looper)));
                } else {
                    throw CommonUtils.createException(str, SharedHelpers.newBuilder().append(decodeString(90, 106, -6451)));
                }
            }
        }
    }

    /** Starts the named thread at the given priority, as startThread, by its other name. */
    public void configure(String name, int priority) {
        startThread(name, priority);
    }

    public HandlerThreadPool() {
        startThread(decodeString(0, 22, 2933), 0);
        startThread(decodeString(22, 45, 6228), 0);
        startThread(decodeString(45, 67, 766), 0);
        startThread(decodeString(67, 90, 6837), 0);
    }

    public final HashMap threads = CollectionFactory.newHashMap();

    private static short[] encoded = {2873, 2844, 2817, 2832, 2904, 2870, 2842, 2843, 2817, 2823, 2842, 2841, 2841, 2832, 2823, 2904, 2849, 2845, 2823, 2832, 2836, 2833, 6168, 6205, 6176, 6193, 6265, 6151, 6177, 6182, 6194, 6197, 6199, 6193, 6148, 6205, 6180, 6193, 6265, 6144, 6204, 6182, 6193, 6197, 6192, 690, 663, 650, 667, 723, 701, 686, 683, 723, 696, 652, 671, 659, 667, 653, 723, 682, 662, 652, 667, 671, 666, 6905, 6876, 6849, 6864, 6808, 6898, 6885, 6880, 6808, 6904, 6874, 6875, 6876, 6849, 6874, 6855, 6808, 6881, 6877, 6855, 6864, 6868, 6865, -6527, -6494, -6494, -6467, -6488, -6465, -6419, -6492, -6466, -6419, -6493, -6472, -6495, -6495, -6409, -6419};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
