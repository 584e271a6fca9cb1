/*
 * Supplies threads that all share one fixed name.
 */
package garteto.cache;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    private static short[] encoded = {
            -1458, -1427, -1423, -1420, -1431, -1442, -1422, -1424, -1427, -1412, -1431, -1441, -1412, -1410, -1418, -1414, -1425, -1422, -1432, -1421, -1415, -1463, -1419, -1425, -1416, -1412, -1415
    };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(chars);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // No counter is appended, so every thread gets the same decoded name; this Thread
        // constructor takes daemon status and priority from the calling thread.
        return new Thread(runnable, decode(0, 27, -1507));
    }
}
