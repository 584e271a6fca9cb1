/*
 * Checks a Handler and a Sink for null, then passes them to a posting helper. One method does
 * plain dispatch and the other also carries a Throwable. Both methods build their exception text
 * from the shared short table through decodeString before each check. The sink is checked before
 * the handler, so when both are null the sink's message is the one thrown.
 */
package app.media;

import android.os.Handler;

public abstract class HandlerDispatcher {
    /**
     * Rejects a null sink first, then a null handler, each with its own message. With both present
     * it passes them to Poster.post with the fixed argument 6 and returns without throwing.
     */
    public static void dispatch(Handler handler, Sink sink) {
        String decodeString = HandlerDispatcher.decodeString(22, 50, -6737);
        if (sink == null) {
            throw SharedHelpers.newArgumentException(decodeString);
        }
        decodeString = HandlerDispatcher.decodeString(0, 22, -8012);
        if (handler != null) {
            Poster.post(handler, sink, 6);
            return;
        }
        throw SharedHelpers.newArgumentException(decodeString);
    }

    /**
     * Uses the same order of checks as dispatch. A valid pair and the throwable go to
     * TaskRunnable3.postTask with the fixed argument 3. th itself is not checked here, so a null
     * throwable is passed along.
     */
    public static void dispatchError(Handler handler, Sink sink, Throwable th) {
        String decodeString = HandlerDispatcher.decodeString(72, 100, -5077);
        if (sink == null) {
            throw SharedHelpers.newArgumentException(decodeString);
        }
        decodeString = HandlerDispatcher.decodeString(50, 72, -2560);
        if (handler != null) {
            TaskRunnable3.postTask(handler, sink, th, 3);
            return;
        }
        throw SharedHelpers.newArgumentException(decodeString);
    }

    /**
     * Returns i2 - i characters taken from encodedStrings between index i (inclusive) and i2
     * (exclusive). Each short is XORed with i3 and cut to a 16-bit char; for example (22, 50, ...)
     * yields 28 characters. An index past the table throws ArrayIndexOutOfBoundsException, and i2
     * < i throws NegativeArraySizeException.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (HandlerDispatcher.encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Holds both methods' messages back to back. The four slices used here are 0-22, 22-50, 50-72
     * and 72-100, each read with the XOR key given at its call site.
     */
    private static short[] encodedStrings = new short[]{(short) -7972, (short) -7979, (short) -7974, (short) -7984, (short) -7976, (short) -7983, (short) -7994, (short) -8044, (short) -7977, (short) -7979, (short) -7974, (short) -7974, (short) -7973, (short) -8000, (short) -8044, (short) -7978, (short) -7983, (short) -8044, (short) -7974, (short) -7999, (short) -7976, (short) -7976, (short) -6692, (short) -6693, (short) -6706, (short) -6693, (short) -6710, (short) -6676, (short) -6706, (short) -6717, (short) -6717, (short) -6707, (short) -6706, (short) -6708, (short) -6716, (short) -6769, (short) -6708, (short) -6706, (short) -6719, (short) -6719, (short) -6720, (short) -6693, (short) -6769, (short) -6707, (short) -6710, (short) -6769, (short) -6719, (short) -6694, (short) -6717, (short) -6717, (short) -2456, (short) -2463, (short) -2450, (short) -2460, (short) -2452, (short) -2459, (short) -2446, (short) -2528, (short) -2461, (short) -2463, (short) -2450, (short) -2450, (short) -2449, (short) -2444, (short) -2528, (short) -2462, (short) -2459, (short) -2528, (short) -2450, (short) -2443, (short) -2452, (short) -2452, (short) -5032, (short) -5025, (short) -5046, (short) -5025, (short) -5042, (short) -5016, (short) -5046, (short) -5049, (short) -5049, (short) -5047, (short) -5046, (short) -5048, (short) -5056, (short) -5109, (short) -5048, (short) -5046, (short) -5051, (short) -5051, (short) -5052, (short) -5025, (short) -5109, (short) -5047, (short) -5042, (short) -5109, (short) -5051, (short) -5026, (short) -5049, (short) -5049};
}
