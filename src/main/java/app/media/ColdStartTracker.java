/*
 * Creates a process-wide BackgroundStartupDetector singleton and updates the cold-start mode and
 * background flag held in static fields of that class. getOrCreateDetector has to run first. It
 * creates the detector on the main looper, registers the detector's lifecycle callbacks on the
 * Application, stores the static log tag, and schedules the detector's first check.
 * setColdStartMode and setBackgroundState then write the shared statics and log through the tag
 * that getOrCreateDetector stored. The log text and the trace section name are held in an encoded
 * table and decoded on demand.
 */
package app.media;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.os.Trace;

import com.facebook.perf.background.BackgroundStartupDetector;

import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.Iterator;

public final class ColdStartTracker {
    /**
     * Read only by decodeString. Each string is addressed by a start and end index, so inserting
     * or removing entries shifts every later range used at the call sites.
     */
    private static short[] encodedChars = new short[]{-1057, -1028, -1026, -1034, -1030, -1041, -1038, -1048, -1037, -1031, -1074, -1047, -1028, -1041, -1047, -1048, -1043, -1063, -1032, -1047, -1032, -1026, -1047, -1038, -1041, -2458, -2495, -2468, -2469, -2482, -2493, -2493, -2486, -2485, -2559, -2545, -2440, -2482, -2490, -2469, -2490, -2495, -2488, -2545, -2487, -2496, -2467, -2545, -2482, -2484, -2469, -2490, -2471, -2490, -2469, -2474, -2545, -2496, -2467, -2545, -2452, -2496, -2493, -2485, -2436, -2469, -2482, -2467, -2469, -2434, -2470, -2486, -2470, -2486, -2545, -2485, -2467, -2482, -2490, -2495, -2559, -2559, -2559, -2610, -2579, -2577, -2585, -2581, -2562, -2589, -2567, -2590, -2584, -2593, -2568, -2579, -2562, -2568, -2567, -2564, -2616, -2583, -2568, -2583, -2577, -2568, -2589, -2562, -2654, -2561, -2583, -2568, -2609, -2589, -2592, -2584, -2593, -2568, -2579, -2562, -2568, -2623, -2589, -2584, -2583, -6843, -6839, -6838, -6846, -6795, -6830, -6841, -6828, -6830, -6805, -6839, -6846, -6845, -6885, -6909, -6827, -7388, -7387, -7386, -7383, -7378, -7383, -7372, -7387, -7380, -7367, -7361, -7386, -7377, -7374, -7387, -7385, -7374, -7377, -7371, -7378, -7388, -320, -318, -289, -302, -303, -302, -292, -311, -305, -302, -303, -301, -293, -297, -318, -289, -315, -290, -300, -9631, -9632, -9629, -9620, -9621, -9620, -9615, -9632, -9623, -9604, -9606, -9625, -9628, -9626, -9618, -9630, -9609, -9622, -9616, -9621, -9631, -8031, -8029, -8002, -8013, -8016, -8013, -8003, -8024, -8018, -8009, -8002, -8029, -8012, -8010, -8029, -8002, -8028, -8001, -8011, -2862, -2861, -2818, -2862, -2863, -2855, -2834, -2871, -2852, -2865, -2871, -2832, -2862, -2855, -2856, -8370, -8369, -8350, -8370, -8371, -8379, -8334, -8363, -8384, -8365, -8363, -8340, -8370, -8379, -8380, -8350, -8375, -8384, -8369, -8378, -8380, -8379, -6991, -6990, -6992, -6984, -6988, -7007, -6980, -7002, -6979, -6985, -3841, -3846, -3888, -3854, -3847, -3848, -3936, -3912, -3858, -9941, -9942, -9971, -9929, -9978, -9947, -9945, -9937, -9949, -9930, -9941, -9935, -9942, -9952, -9977, -9940, -9947, -9942, -9949, -9951, -7300, -7307, -7320, -7297, -7299, -7320, -7307, -7313, -7308, -7298};

    // Decodes the XOR-encoded characters in [p1, p2) with key p3.
    private static String decodeString(int p1, int p2, int p3) {
        // The result is p2 - p1 characters long. p2 below p1 throws NegativeArraySizeException,
        // and an end past the table throws ArrayIndexOutOfBoundsException.
        char[] dst = new char[p2 - p1];
        int i = 0;
        while (i < (p2 - p1)) {
            dst[i] = (char)(encodedChars[p1 + i] ^ p3);
            i++;
        }
        return new String(dst);
    }

    /**
     * When a detector already exists it is returned unchanged. Later calls therefore ignore
     * requireSeenState and timeout and register no further lifecycle callbacks.
     */
    public static final BackgroundStartupDetector getOrCreateDetector(Application app, boolean requireSeenState, long timeout) {
        SharedChecks.checkNotNullAt(app, 0);
        if (BackgroundStartupDetector.backgroundStartupDetector != null) {
            return BackgroundStartupDetector.backgroundStartupDetector;
        }
        Looper mainLooper = app.getMainLooper();
        SharedChecks.checkNotNullValue(mainLooper);
        BackgroundStartupDetector _tmp = new BackgroundStartupDetector(mainLooper);
        // The detector is published to the static field before the tag is set and before the first
        // check is scheduled, so a call made in between would get back a detector whose setup is
        // not yet finished.
        BackgroundStartupDetector.backgroundStartupDetector = _tmp;
        app.registerActivityLifecycleCallbacks(_tmp.activityLifecycleCallbacks);
        AppInfo info = AppInfo.getInstance();
        SharedChecks.checkNotNull(info);

        // Outside the default process the tag carries the process name as a suffix.
        ProcessName processName = info.processName;
        // Base tag used for the default process. It is extended below for any other process.
        String tag = decodeString(0, 25, -1123);
        if (!ProcessName.DEFAULT.equals(processName)) {
            // Other processes get the base tag, a '/' and the process name. For example, a process
            // named "remote" gets base + "/remote".
            StringBuilder builder = SharedHelpers.newStringBuilderWith(tag).append('/');
            tag = SharedHelpers.appendAndToString(processName != null ? processName.name : null, builder);
        }
        BackgroundStartupDetector.tag = tag;

        MediaLogger.logInfo(tag, decodeString(25, 83, -2513));
        // MessageQueue access through Looper.getQueue needs API 23 (M). On older releases, or when
        // requireSeenState is false, the first check is a delayed message instead of an idle
        // callback.
        if (requireSeenState && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IdleHandler _tmp2 = new IdleHandler(_tmp, 0);
            _tmp.handler.getLooper().getQueue().addIdleHandler(_tmp2);
        } else {
            // Handler.sendEmptyMessageDelayed treats a negative timeout as zero. A timeout of 500
            // queues the message 500 ms after this call.
            _tmp.handler.sendEmptyMessageDelayed(49181, timeout);
        }
        return _tmp;
    }

    /**
     * Maps the mode to a log label, stores the mode under the class monitor, and swaps out the
     * pending callback collection. It then walks that collection and the listeners after the
     * monitor is released.
     */
    public static final void setColdStartMode(int coldStartMode) {

        String methodTrace = decodeString(83, 125, -2676);
        Method traceStart = TraceMethods.traceMethod;
        // The section is closed in the finally block, so it ends even when an exception leaves the
        // body.
        Trace.beginSection(methodTrace);
        try {
            String msg;
            AbstractCollection cbs;
            // Modes 1, 2 and 3 each get their own label. Every other value, including 0 and
            // negatives, uses the default label.
            switch (coldStartMode) {
                default: {
                    msg = decodeString(202, 221, -7951);
                    break;
                }
                case 1: {
                    msg = decodeString(181, 202, -9691);
                    break;
                }
                case 2: {
                    msg = decodeString(162, 181, -368);
                    break;
                }
                case 3: {
                    msg = decodeString(141, 162, -7328);
                    break;
                }
            }

            // The mode write, the log line and the replacement of the callback collection happen
            // as one step under the class monitor. The collection taken here is processed only
            // after the lock is released.
            synchronized (BackgroundStartupDetector.class) {
                BackgroundStartupDetector._coldStartMode = coldStartMode;
                MediaLogger.logFormatted(BackgroundStartupDetector.tag, decodeString(125, 141, -6874), new Object[]{msg});
                cbs = BackgroundStartupDetector.getColdStartModeCallbacks;
                BackgroundStartupDetector.getColdStartModeCallbacks = SharedHelpers.newList();
            }

            // A null collection is skipped. This happens only when the static field held null
            // before the swap.
            if (cbs != null) {
                Iterator iterator = cbs.iterator();
                SharedChecks.checkNotNull(iterator);
                if (iterator.hasNext()) {
                    SharedChecks.checkNotNull(iterator.next());
                    throw SharedHelpers.newNullPointer(decodeString(221, 236, -2883));
                }
            }

            Iterator listenerIterator = BackgroundStartupDetector.listeners.iterator();
            SharedChecks.checkNotNull(listenerIterator);
            if (listenerIterator.hasNext()) {
                listenerIterator.next();
                throw SharedHelpers.newNullPointer(decodeString(236, 258, -8415));
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Does nothing when the requested state matches the stored one, so repeated calls with the
     * same value log and notify only once.
     */
    public static final void setBackgroundState(boolean state) {
        if (!(SharedChecks.areEqual(BackgroundStartupDetector.isBackgroundState, state))) {
            Object[] args = LogArgs.newArray();
            // The logged label is chosen by state: one string for true, another for false.
            args[0] = state ? decodeString(258, 268, -6925) : decodeString(297, 307, -7366);
            MediaLogger.logFormatted(BackgroundStartupDetector.tag, decodeString(268, 277, -3939), args);
            // The new state is stored after the log line and before the listeners are walked.
            BackgroundStartupDetector.isBackgroundState = state;

            Iterator iterator = BackgroundStartupDetector.listeners.iterator();
            SharedChecks.checkNotNull(iterator);
            if (iterator.hasNext()) {
                iterator.next();
                throw SharedHelpers.newNullPointer(decodeString(277, 297, -9916));
            }
        }
    }
}
