/*
 * Tracks two counters, a unit capacity and a remaining slot count, which take decrements together
 * only when both suffice. When a request cannot be met, neither counter changes. Instead, a
 * message with the requested amount, the capacity and the remaining slots is formatted and logged,
 * but only if the logger is enabled.
 */
package app.media;

public class CountingBuffer {
    public int capacity;
    public int remaining;

    /**
     * Both counters start at 0, so take fails until the public fields are set directly.
     */
    public CountingBuffer() {
    }

    // Consumes i units and one slot; logs the state instead when either is exhausted.
    public void take(int i) {
        int i2 = this.capacity;
        // Both conditions must hold. For example, capacity 10 and remaining 2: take(4) leaves 6
        // and 1, while take(12) changes nothing and logs. With remaining 0, even take(0) logs.
        if (i2 >= i) {
            int i3 = this.remaining;
            if (i3 > 0) {
                this.remaining = i3 - 1;
                this.capacity = i2 - i;
                return;
            }
        }
        Object[] args = ArgArrays.ofThree();
        // Fills the first two format arguments with the requested amount and the current capacity;
        // the remaining count goes in third, just below.
        BoxingHelpers.putInts(args, i, 0, i2, 1);
        IndexedArgs.putThird(args, this.remaining);
        String tag = CountingBuffer.decodeString(0, 50, -1535);
        String format = CountingBuffer.decodeString(50, 111, -7264);
        DebugLogger logger = LogConfig.logger;
        // The tag and format are built either way, but formatting the arguments and logging happen
        // only when the logger is enabled.
        if (LogUtils.isEnabled(logger)) {
            logger.log(tag, LogUtils.format(format, args));
            return;
        }
    }

    /**
     * The argument is ignored, and both counters stay at 0, exactly as with the no-argument
     * constructor.
     */
    public CountingBuffer(int i) {
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (CountingBuffer.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-1438, -1426, -1428, -1489, -1433, -1440, -1438, -1436, -1437, -1426, -1426, -1430,
            -1489, -1432, -1428, -1440, -1434, -1436, -1423, -1432, -1423, -1436, -1427, -1432, -1425, -1436, -1489,
            -1428, -1436, -1428, -1426, -1421, -1416, -1489, -1469, -1440, -1422, -1436, -1455, -1426, -1426, -1427,
            -1489, -1470, -1426, -1420, -1425, -1419, -1436, -1421, -7179, -7218, -7227, -7208, -7216, -7227, -7229,
            -7212, -7227, -7228, -7296, -7228, -7227, -7229, -7214, -7227, -7219, -7227, -7218, -7212, -7296, -7217,
            -7226, -7296, -7291, -7228, -7282, -7296, -7197, -7211, -7214, -7214, -7227, -7218, -7212, -7296, -7218,
            -7211, -7219, -7198, -7207, -7212, -7227, -7213, -7296, -7267, -7296, -7291, -7228, -7284, -7296, -7229,
            -7217, -7211, -7218, -7212, -7296, -7267, -7296, -7291, -7228};
}
