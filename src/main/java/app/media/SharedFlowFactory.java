/*
 * Checks buffer settings and builds a BufferedFlow from an overflow mode, a retained count and an
 * extra count. A second entry point substitutes default values chosen by a bit mask before the
 * same checks. A named Marker is also created once when the class loads.
 */
package app.media;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class SharedFlowFactory {
    private static short[] encryptedStrings = {4307, 4306, 4290, 4299, 4316, 4305, 4296, 4312, -7919, -7930, -7917, -7921, -7934,
            -7910, -7869, -7924, -7919, -7869, -7930, -7909, -7913, -7919, -7934, -7903, -7914, -7931, -7931, -7930,
            -7919, -7904, -7934, -7917, -7934, -7936, -7926, -7913, -7910, -7869, -7922, -7914, -7920, -7913, -7869,
            -7935, -7930, -7869, -7917, -7924, -7920, -7926, -7913, -7926, -7915, -7930, -7869, -7916, -7926, -7913,
            -7925, -7869, -7923, -7924, -7923, -7858, -7929, -7930, -7931, -7934, -7914, -7921, -7913, -7869, -7924,
            -7923, -7903, -7914, -7931, -7931, -7930, -7919, -7892, -7915, -7930, -7919, -7931, -7921, -7924, -7916,
            -7869, -7920, -7913, -7919, -7934, -7913, -7930, -7932, -7910, -7869, -7058, -7053, -7041, -7047, -7062,
            -7095, -7042, -7059, -7059, -7058, -7047, -7096, -7062, -7045, -7062, -7064, -7070, -7041, -7054, -7125,
            -7064, -7062, -7067, -7067, -7068, -7041, -7125, -7063, -7058, -7125, -7067, -7058, -7060, -7062, -7041,
            -7070, -7043, -7058, -7129, -7125, -7063, -7042, -7041, -7125, -7044, -7062, -7048, -7125, -2752, -2729,
            -2750, -2722, -2733, -2741, -2798, -2735, -2733, -2724, -2724, -2723, -2746, -2798, -2736, -2729, -2798,
            -2724, -2729, -2731, -2733, -2746, -2725, -2748, -2729, -2786, -2798, -2736, -2745, -2746, -2798, -2747,
            -2733, -2751, -2798};
    public static final Marker MARKER;

    static {
        // Static initializers run in textual order, so the table is already set when this decodes
        // the Marker's name.
        String name = decodeString(0, 8, 4253);
        MARKER = new Marker(name);
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encryptedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Both counts must be non-negative. Zero total room is allowed only with BufferOverflow.SUSPEND, the default.
     */
    public static final BufferedFlow create(BufferOverflow mode, int retainedCount, int extraCount) {
        if (retainedCount < 0) {
            StringBuilder builder = CommonCalls.newBuilder();
            // The negative count is passed to CountErrors.withCount along with the message, so the
            // thrown error reports the value.
            throw CountErrors.withCount(decodeString(146, 181, -2766), builder, retainedCount);
        }
        if (extraCount < 0) {
            StringBuilder builder = CommonCalls.newBuilder();
            throw CountErrors.withCount(decodeString(98, 146, -7157), builder, extraCount);
        }
        // With no room at all, a non-suspending mode has nowhere to keep an emitted value, so only
        // BufferOverflow.SUSPEND passes.
        if (retainedCount <= 0 && extraCount <= 0 && mode != BufferOverflow.SUSPEND) {
            StringBuilder builder = CommonCalls.newBuilder();
            throw FailureCalls.withMode(mode, decodeString(8, 98, -7837), builder);
        }
        // For example, retained 2 plus extra Integer.MAX_VALUE wraps negative, so capacity becomes
        // Integer.MAX_VALUE.
        int total = extraCount + retainedCount;
        // An overflowing sum means an unbounded capacity.
        int capacity = total < 0 ? Integer.MAX_VALUE : total;
        // BufferedFlow gets the retained count on its own plus the combined capacity.
        return new BufferedFlow(mode, retainedCount, capacity);
    }

    // Bits of defaultsMask select the defaults: 1 for retainedCount, 2 for extraCount, 4 for mode.
    public static BufferedFlow createWithDefaults(BufferOverflow mode, int retainedCount, int extraCount, int defaultsMask) {
        // For example, mask 3 zeroes both counts but keeps the given mode, so create throws unless
        // that mode is SUSPEND.
        int retained = (defaultsMask & 1) != 0 ? 0 : retainedCount;
        int extra = (defaultsMask & 2) != 0 ? 0 : extraCount;
        // A mask of 5 zeroes retainedCount and uses BufferOverflow.SUSPEND, keeping the given
        // extraCount.
        return create((defaultsMask & 4) != 0 ? BufferOverflow.SUSPEND : mode, retained, extra);
    }
}
